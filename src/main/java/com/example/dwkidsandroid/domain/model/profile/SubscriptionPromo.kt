/*
 * Describes a purchasable subscription offer whose periodicity string is mapped to a plan period
 * each time planPeriodicity is read.
 */
package com.example.dwkidsandroid.domain.model.profile

data class SubscriptionPromo(
    val id: String = "",
    val title: String = "",
    val name: String = "",
    val moneyPrice: Double = 0.0,
    val formattedPrice: String = "",
    val periodicity: String = BILLING_ANNUAL_SUBSCRIPTION,
    val renewalDescription: String = "",
    val description: String = ""
) {
    /**
     * Matches only the two companion constants exactly; any other value, such as "P1W", throws
     * IllegalArgumentException. The default periodicity maps to ANNUALLY.
     */
    val planPeriodicity: PlanPeriodicity
        get() = when (periodicity) {
            BILLING_ANNUAL_SUBSCRIPTION -> PlanPeriodicity.ANNUALLY
            BILLING_MONTHLY_SUBSCRIPTION -> PlanPeriodicity.MONTHLY
            else -> throw IllegalArgumentException("Invalid billingPeriod: $periodicity")
        }

    enum class PlanPeriodicity {
        ANNUALLY,
        MONTHLY,
    }

    enum class PromoTarget {
        PROFILE_PLAN, AUTH_PURCHASE
    }

    /**
     * These are ISO 8601 period codes for one year and one month.
     */
    companion object {
        const val BILLING_ANNUAL_SUBSCRIPTION: String = "P1Y"
        const val BILLING_MONTHLY_SUBSCRIPTION: String = "P1M"
    }
}
