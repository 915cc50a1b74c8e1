package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.domain.model.profile.SubscriptionPromo

/** The subscription offer: buy, restore (both given the product id) or decline. */
data class PurchaseStep(
    val purchasePromo: SubscriptionPromo,
    val onPurchase: (String) -> Unit,
    val onRestore: (String) -> Unit,
    val onDecline: () -> Unit,
) : AuthStepState()
