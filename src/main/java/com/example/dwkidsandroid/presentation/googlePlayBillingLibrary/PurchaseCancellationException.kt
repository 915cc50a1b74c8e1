package com.example.dwkidsandroid.presentation.googlePlayBillingLibrary

/**
 * An exception for a purchase cancelled by the user
 */
class PurchaseCancellationException() : Exception("Purchase cancelled by user")
