package com.example.dwkidsandroid.presentation.googlePlayBillingLibrary

import com.example.dwkidsandroid.domain.model.profile.SubscriptionPromo
import com.example.dwkidsandroid.utils.DateTimeUtils

/**
 * Helper class holding the necessary billing information
 *
 * @property planPrice String value of price 8.99
 * @property planPriceAsNumber Double value of price
 * @property planCode String value of plan code
 */
data class BillingInfo(
    val planName:String = "",
    val billingPeriod: SubscriptionPromo.PlanPeriodicity = SubscriptionPromo.PlanPeriodicity.ANNUALLY,
    val planStartDate: Long = 0L,
    val planPrice: String = "",
    val planPriceAsNumber: Double,
    val planCode: String = "bentkey_pass"
){
    /**
     * Computed on every read from planStartDate and billingPeriod, so a copy with a new start date
     * or period gets a matching end date.
     */
    val planEndDate: Long
        get(){
            val _days = if (billingPeriod == SubscriptionPromo.PlanPeriodicity.MONTHLY) 1 else 1
            val _months =  if (billingPeriod == SubscriptionPromo.PlanPeriodicity.MONTHLY) 2 else 1
            return DateTimeUtils.addTime(planStartDate, _days, _months)
        }
}
