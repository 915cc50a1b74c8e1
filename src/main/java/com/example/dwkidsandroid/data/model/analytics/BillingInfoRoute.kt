package com.example.dwkidsandroid.data.model.analytics

/**
 * Billing Details
 */
object BillingInfoRoute : AnalyticRoute("/update-subscription")
