/*
 * Builds a screen-view event and advances the manager's last route, so consecutive calls chain
 * referrers: invoking builders for route A and then route B gives B's event A as its referrer.
 */
package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventNames
import com.example.dwkidsandroid.data.model.analytics.AnalyticRoute
import com.example.dwkidsandroid.data.model.analytics.ScreenAnalyticsEvent
import com.example.dwkidsandroid.domain.analytics.AnalyticsManager.AnalyticBaseInfo
import com.example.dwkidsandroid.domain.model.profile.UserProfile

internal class ScreenEventBuilder(
    private val path: AnalyticRoute,
    private val manager: AnalyticsManager,
    private val column: String,
    private val row: String,
    private val rowHeadline: String,
    private val rowType: String
) : (AnalyticBaseInfo, UserProfile) -> Pair<String, ScreenAnalyticsEvent> {
    /**
     * The profile argument is not read.
     */
    override fun invoke(
        info: AnalyticBaseInfo,
        profile: UserProfile
    ): Pair<String, ScreenAnalyticsEvent> {
        return AnalyticsEventNames.EVENT_SCREEN_VIEW to ScreenAnalyticsEvent(
            info.userId,
            info.email,
            info.deviceId,
            info.sessionId,
            info.planType,
            "1.22",
            info.subscUuid,
            path.asPath(),
            manager.lastAnalyticRoute.asReferrer(),
            column,
            row,
            rowHeadline,
            rowType
        ).also {
            // The route is overwritten only after the event is built, so the referrer reflects the
            // previous screen; invoking the same builder twice makes its second referrer its own
            // path.
            manager.lastAnalyticRoute = path
        }
    }

}
