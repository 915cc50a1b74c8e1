package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.SubscriptionManager

/**
 * Forwards every billing error reported by the subscription manager to the screen's error state.
 */
internal suspend fun AuthViewModel.collectSubscriptionErrors(manager: SubscriptionManager) {
    // Each error overwrites the previous value in the error state, so only the latest one is kept.
    manager.errors.collect(_error)
}
