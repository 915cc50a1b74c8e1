/*
 * Logs a subscription-paid event whose user fields come from the info handed to params, and whose
 * name and zip fields come from the profile handed alongside it.
 */
package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventNames
import com.example.dwkidsandroid.data.model.analytics.SubscriptionPaidAnalyticsEvent

/**
 * calculatePrice runs only when params builds the event. planCode is this planCode, while
 * planType holds the user's planType.
 */
internal class SubscriptionPaidTracker(
    private val calculatePrice: () -> Double,
    private val planCode: String,
) : (AnalyticsManager) -> Unit {

    override fun invoke(manager: AnalyticsManager) {
        // price is the Double from calculatePrice turned into text with toString, so 9.99 gives
        // "9.99" and 5.0 gives "5.0". When personalInfo is null, first and last names become empty
        // strings and zip becomes -1.
        manager.logEvent(
            params = { info, profile ->
                val personalInfo = profile.personalInfo
                @Suppress("KotlinConstantConditions")
                AnalyticsEventNames.EVENT_SUBSCRIPTION_PAID to SubscriptionPaidAnalyticsEvent(
                    userId = info.userId,
                    email = info.email,
                    deviceId = info.deviceId,
                    sessionId = info.sessionId,
                    planType = info.planType,
                    analyticsVersion = "1.22",
                    subscUuid = info.subscUuid,
                    firstName = personalInfo?.firstName ?: "",
                    lastName = personalInfo?.lastName ?: "",
                    zip = personalInfo?.zip ?: -1,
                    price = calculatePrice().toString(),
                    planCode = planCode
                )
            }
        )
    }
}
