/*
 * Logs an app-installed event once per install. Invoking it with an AnalyticsManager launches a
 * coroutine on the manager's scope. That coroutine looks for a stored first-launch key, and only
 * when the key is absent does it log the event and then save the key, so later launches skip it.
 */
package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventNames
import com.example.dwkidsandroid.data.model.analytics.AppInstallAnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object AppLaunchedTracker : (AnalyticsManager) -> Unit {

    override fun invoke(manager: AnalyticsManager) {
        manager.scope.launch(Dispatchers.Default) {
            // Only the key's presence is tested, so any stored value, even false, counts as
            // already launched.
            if (!manager.preferences.contains(AnalyticsManager.FIRST_LAUNCH)) {
                manager.logEvent(
                    params = { info, _ ->
                        AnalyticsEventNames.EVENT_APP_INSTALLED to AppInstallAnalyticsEvent(
                            deviceId = info.deviceId,
                            sessionId = info.sessionId,
                            versionCode = "90",
                            analyticsVersion = "1.22",
                            versionName = "1.0.14-prod",
                            planType = info.planType
                        )
                    }
                )
                manager.preferences.saveToPreferences(
                    AnalyticsManager.FIRST_LAUNCH,
                    true
                )
            }
        }
    }
}
