package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.data.model.analytics.SubscriptionPaidAnalyticsEvent

/**
 * calculatePrice runs only when params builds the event. paidPlanCode is this planCode, while
 * planCode holds the user's planType.
 */
internal class SubscriptionPaidTracker(
    private val calculatePrice: () -> Double,
    private val planCode: String,
) : (AnalyticsManager) -> Unit {

    override fun invoke(usingManager: AnalyticsManager) {
        // Missing personal info yields empty names and zip -1 rather than blocking the event.
        usingManager.logEvent(
            params = { info, profile ->
                val personalInfo = profile.personalInfo
                @Suppress("KotlinConstantConditions")
                "Subscription Paid" to SubscriptionPaidAnalyticsEvent(
                    userId = info.userId,
                    email = info.email,
                    deviceId = info.deviceId,
                    sessionId = info.sessionId,
                    planCode = info.planType,
                    schemaVersion = "1.22",
                    subscriptionUUID = info.subscUuid,
                    firstName = personalInfo?.firstName ?: "",
                    lastName = personalInfo?.lastName ?: "",
                    zipCode = personalInfo?.zip ?: -1,
                    paidPlanPrice = calculatePrice().toString(),
                    paidPlanCode = planCode
                )
            }
        )
    }
}
