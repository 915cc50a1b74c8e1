/*
 * Serializable analytics payload for a paid subscription, built on AnalyticEvent; the SerialName
 * annotations write some properties under different JSON keys.
 */
package com.example.dwkidsandroid.data.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When no revenue is passed, it takes the value of price; subscUuid is the only nullable property.
 */
@Serializable
data class SubscriptionPaidAnalyticsEvent(
    val userId: String,
    val email: String,
    @SerialName("did") val deviceId: String,
    @SerialName("sid") val sessionId: String,
    val planType: String,
    @SerialName("versionString") val analyticsVersion: String,
    @SerialName("subscriptionUuid") val subscUuid: String?,
    val firstName: String,
    val lastName: String,
    val zip: Int,
    val price: String,
    val revenue: String = price,
    val planCode: String
) : AnalyticEvent()
