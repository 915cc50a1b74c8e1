/*
 * Logs an account-created event, handing logEvent both an isValid predicate and a builder for the
 * event.
 */
package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventNames
import com.example.dwkidsandroid.data.model.analytics.AccountCreatedAnalyticsEvent

internal object RegistrationCompleteTracker : (AnalyticsManager) -> Unit {

    override fun invoke(manager: AnalyticsManager) {
        // The predicate is true only when device id, user id and email are all non-empty;
        // sessionId and planType are not checked.
        manager.logEvent(
            isValid = { info ->
                info.deviceId.isNotEmpty() && info.userId.isNotEmpty() && info.email.isNotEmpty()
            },
            params = { info, _ ->
                AnalyticsEventNames.EVENT_ACCOUNT_CREATED to AccountCreatedAnalyticsEvent(
                    userId = info.userId,
                    email = info.email,
                    deviceId = info.deviceId,
                    sessionId = info.sessionId,
                    planType = info.planType,
                    analyticsVersion = "1.22",
                )
            }
        )
    }
}
