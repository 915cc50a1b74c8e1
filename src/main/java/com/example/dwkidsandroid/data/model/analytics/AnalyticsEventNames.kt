package com.example.dwkidsandroid.data.model.analytics

/**
 * Analytics event names for the DWKids Android app.
 *
 * Naming convention:
 *   - EVENT_*  Activity / screen event names
 */
object AnalyticsEventNames {
    // -------------------------------------------------------------------------
    // Event — named actions
    // -------------------------------------------------------------------------

    /** Generic screen-view event. */
    const val EVENT_SCREEN_VIEW = "Screen"

    /** Fired when a subscription is paid. */
    const val EVENT_SUBSCRIPTION_PAID = "Subscription Paid"

    /** Fired when the application is installed. */
    const val EVENT_APP_INSTALLED = "Application Installed"

    /** Fired when a new account is created. */
    const val EVENT_ACCOUNT_CREATED = "Account Created"

    /** Fired when playback is continued. */
    const val EVENT_PLAYBACK_CONTINUED = "Playback Continued"

    /** Fired when playback is started. */
    const val EVENT_PLAYBACK_STARTED = "Playback Started"

    /** Fired when the paywall is viewed. */
    const val EVENT_PAYWALL_VIEW = "Paywall Viewed"

    /**
     * Like the other EVENT_ names, the value is a readable label with spaces and capitals rather
     * than an identifier, so renaming the constant need not change the text.
     */
    const val EVENT_LANDING_CTA_CLICK = "Landing Page CTA Click"
}
