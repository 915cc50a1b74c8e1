package com.example.dwkidsandroid.data.model.analytics

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * revenue repeats price; it is always written, whatever the Json instance does with defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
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
    @EncodeDefault val revenue: String = price,
    val planCode: String
) : AnalyticEvent()
