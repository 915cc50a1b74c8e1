/*
 * Logs a landing CTA-click event when invoked with an AnalyticsManager; user fields come from the
 * info handed to params, and the path comes from the manager's last recorded route.
 */
package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventNames
import com.example.dwkidsandroid.data.model.analytics.LandingCTAClickAnalyticsEvent

/**
 * element becomes the event label; when fromLocation is null, the location is derived from the
 * manager's last route through Purchase.toCTALocation.
 */
internal class CtaClickedTracker(
    private val element: String,
    private val fromLocation: LandingCTAClickAnalyticsEvent.CTAAnalyticsLocation?,
) : (AnalyticsManager) -> Unit {

    override fun invoke(manager: AnalyticsManager) {
        manager.logEvent(
            params = { info, _ ->
                AnalyticsEventNames.EVENT_LANDING_CTA_CLICK to LandingCTAClickAnalyticsEvent(
                    userId = info.userId,
                    email = info.email,
                    deviceId = info.deviceId,
                    sessionId = info.sessionId,
                    planType = info.planType,
                    analyticsVersion = "1.22",
                    subscUuid = info.subscUuid,
                    path = manager.lastAnalyticRoute.asPath(),
                    label = element,
                    location = fromLocation
                        ?: AnalyticsManager.Purchase.toCTALocation(manager.lastAnalyticRoute)
                )
            }
        )
    }
}
