/*
 * Singleton analytics route whose path is "/congratspurchase", built on AnalyticRoute.
 */
package com.example.dwkidsandroid.data.model.analytics

object SubscriptionPurchasedRoute : AnalyticRoute("/congratspurchase")
