/*
 * Wraps a nullable Play purchase with three status flags, all false by default, for
 * acknowledgement and validation.
 */
package com.example.dwkidsandroid.presentation.googlePlayBillingLibrary

import com.android.billingclient.api.Purchase

data class ContentPurchase(
    val googlePlayPurchase: Purchase?,
    val isAcknowledgedByGooglePlay: Boolean = false,
    val isAcknowledgedByAPI: Boolean = false,
    val isValidatedByAPI: Boolean = false
)
