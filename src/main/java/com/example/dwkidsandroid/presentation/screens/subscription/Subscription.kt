/*
 * Plain value holder for a subscription's title, subtitle, price text and feature strings.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

data class Subscription(
    val title: String,
    val subTitle: String,
    val subscriptionPrice: String,
    val listOfSubscriptionFeatures: List<String>
)
