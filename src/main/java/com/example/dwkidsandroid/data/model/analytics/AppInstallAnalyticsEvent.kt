package com.example.dwkidsandroid.data.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Events triggered on App Install
 */
@Serializable
data class AppInstallAnalyticsEvent(
    @SerialName("did") val deviceId: String,
    @SerialName("sid") val sessionId: String,
    @SerialName("build") val versionCode: String,
    @SerialName("versionString") val analyticsVersion: String,
    @SerialName("version") val versionName: String,
    val planType: String,
) : AnalyticEvent()
