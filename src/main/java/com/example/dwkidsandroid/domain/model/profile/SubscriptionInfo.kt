/*
 * Describes one subscription plan by id, type and status, with optional start and end times.
 */
package com.example.dwkidsandroid.domain.model.profile

import java.util.Date

data class SubscriptionInfo(
    val id: String,
    val type: SubscriptionPlanType,
    val status: SubscriptionPlanStatus,
    val startTime: Date?,
    val endTime: Date?,
) {
    /**
     * Derived from status alone; startTime and endTime are never checked, so an expired plan still
     * counts.
     */
    val isActive get() = status == SubscriptionPlanStatus.ACTIVE

    enum class SubscriptionPlanType {
        PREMIUM,
        FREE
    }

    enum class SubscriptionPlanStatus {
        ACTIVE,
        INACTIVE
    }
}
