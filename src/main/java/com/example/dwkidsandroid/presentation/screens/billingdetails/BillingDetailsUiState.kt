package com.example.dwkidsandroid.presentation.screens.billingdetails

import com.example.dwkidsandroid.domain.model.profile.SubscriptionInfo

/**
 * UI state for the billing details screen.
 *
 * @property subscriptionInfo The user's subscription, or null if none is available.
 */
data class BillingDetailsUiState(
    val subscriptionInfo: SubscriptionInfo?,
)
