package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.data.model.analytics.AccountCreatedAnalyticsEvent

/**
 * The validity check requires device id, user id and email to be non-empty; session id and plan
 * type are not checked.
 */
internal object RegistrationCompleteTracker : (AnalyticsManager) -> Unit {

    override fun invoke(usingManager: AnalyticsManager) {
        usingManager.logEvent(
            isValid = { info ->
                info.deviceId.isNotEmpty() && info.userId.isNotEmpty() && info.email.isNotEmpty()
            },
            params = { info, _ ->
                "Account Created" to AccountCreatedAnalyticsEvent(
                    userId = info.userId,
                    email = info.email,
                    deviceId = info.deviceId,
                    sessionId = info.sessionId,
                    planCode = info.planType,
                    schemaVersion = "1.22",
                )
            }
        )
    }
}
