/*
 * Logs a paywall-view event when invoked with an AnalyticsManager. The event's path comes from the
 * route given to this tracker, while its referrer path, and its caller when none was given, come
 * from the manager's last recorded route.
 */
package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventNames
import com.example.dwkidsandroid.data.model.analytics.AnalyticRoute
import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent

internal class PaywallViewTracker(
    private val from: PaywallViewAnalyticsEvent.CalledFrom,
    private val route: AnalyticRoute,
) : (AnalyticsManager) -> Unit {

    override fun invoke(manager: AnalyticsManager) {
        manager.logEvent(
            params = { info, _ ->
                val calledFrom = if (from == PaywallViewAnalyticsEvent.CalledFrom.NONE) {
                    // Taken only for CalledFrom.NONE, where the paywall's parent is inferred from
                    // the last route; any other value is used as passed.
                    AnalyticsManager.Purchase.toPaywallParent(manager.lastAnalyticRoute)
                } else {
                    from
                }
                AnalyticsEventNames.EVENT_PAYWALL_VIEW to PaywallViewAnalyticsEvent(
                    userId = info.userId,
                    email = info.email,
                    deviceId = info.deviceId,
                    sessionId = info.sessionId,
                    planType = info.planType,
                    analyticsVersion = "1.22",
                    subscUuid = info.subscUuid,
                    path = route.asPath(),
                    refererPath = manager.lastAnalyticRoute.asReferrer(),
                    from = calledFrom
                )
            }
        )
    }
}
