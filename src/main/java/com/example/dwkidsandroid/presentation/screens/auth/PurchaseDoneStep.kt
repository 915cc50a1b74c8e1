package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.BillingInfo

/** The purchase confirmation. */
data class PurchaseDoneStep(
    val billing: BillingInfo,
    val onStartWatching: () -> Unit,
) : AuthStepState()
