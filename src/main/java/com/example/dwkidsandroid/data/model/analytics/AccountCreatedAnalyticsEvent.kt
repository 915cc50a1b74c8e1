/*
 * Account-creation analytics payload; deviceId, sessionId and analyticsVersion are written under
 * the JSON keys did, sid and versionString.
 */
package com.example.dwkidsandroid.data.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountCreatedAnalyticsEvent(
    val userId: String,
    val email: String,
    @SerialName("did") val deviceId: String,
    @SerialName("sid") val sessionId: String,
    val planType: String,
    @SerialName("versionString") val analyticsVersion: String,
): AnalyticEvent()
