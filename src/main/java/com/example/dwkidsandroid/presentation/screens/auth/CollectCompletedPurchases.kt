package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.SubscriptionManager

/**
 * Moves to the purchase-done step whenever a Google Play purchase completes
 * while the purchase step is shown.
 */
internal suspend fun AuthViewModel.collectCompletedPurchases(manager: SubscriptionManager) {
    // Collecting suspends until the purchases flow completes, so run this in its own coroutine.
    manager.completedPurchases.collect(PurchaseCompletionCollector(this))

}
