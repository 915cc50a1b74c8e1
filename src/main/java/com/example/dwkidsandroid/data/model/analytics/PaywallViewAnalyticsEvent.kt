/*
 * Holds the serializable payload for a paywall-view analytics event, combining user, device,
 * session and plan identifiers with the screen the paywall was opened from. Several properties
 * carry SerialName, so their JSON keys differ from the Kotlin property names.
 */
package com.example.dwkidsandroid.data.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Renaming a SerialName changes the emitted key. subscUuid is the only nullable field.
 */
@Serializable
data class PaywallViewAnalyticsEvent(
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
    @SerialName("referrer")
    val refererPath: String,
    @SerialName("from")
    val from: CalledFrom,
): AnalyticEvent() {


    /**
     * Each entry except NONE serializes as its readable label, such as "Episode Card", rather than
     * its constant name.
     */
    enum class CalledFrom {
        @SerialName("App Open")
        AppOpen,
        @SerialName("Sign Up Card")
        SignUp,
        @SerialName("Account Creation")
        SignUpAccountCreated,
        @SerialName("Episode Card")
        EpisodeCard,
        @SerialName("Show Details Page")
        DetailsPlayButton,
        @SerialName("Landing Page")
        Landing,
        @SerialName("Profile Management")
        Profile,
        @SerialName("Hero Play Button")
        HeroPlay,
        @SerialName("Continue Watching Card")
        ContinueCard,
        @SerialName("Autoplay Paywall")
        AutoplayPaywall,
        /**
         * Without a SerialName, this entry serializes as the literal "NONE".
         */
        NONE
    }

}
