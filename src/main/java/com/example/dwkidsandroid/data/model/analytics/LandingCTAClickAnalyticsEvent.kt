/*
 * Carries one click on a landing call-to-action as a kotlinx.serialization payload. Several
 * properties are written under different keys: deviceId as did, sessionId as sid, analyticsVersion
 * as versionString and subscUuid as subscriptionUuid. subscUuid may be null.
 */
package com.example.dwkidsandroid.data.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LandingCTAClickAnalyticsEvent(
    val userId: String,
    val email: String,
    @SerialName("did")
    val deviceId: String,
    @SerialName("sid")
    val sessionId: String,
    val planType: String,
    @SerialName("versionString")
    val analyticsVersion: String,
    @SerialName("subscriptionUuid")
    val subscUuid: String?,
    val path: String,
    val label: String,
    val location: CTAAnalyticsLocation,
) : AnalyticEvent() {
    enum class CTAAnalyticsLocation {
        @SerialName("Paywall")
        Paywall,

        @SerialName("Autoplay Paywall")
        AutoplayPaywall,

        @SerialName("Autoplay Next")
        AutoplayNext,

        @SerialName("Sign Up Card")
        SignUpCard,

        @SerialName("Profile Management")
        Profile,

        @SerialName("Subscription Page")
        SubscriptionPage;
    }
}
