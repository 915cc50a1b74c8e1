/*
 * Supplies the plan price as a Double, reading it from the billing info each time it is invoked.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.BillingInfo

internal class ContentLockScreenPlanPrice(
    private val billingInfo: BillingInfo
) : () -> Double {
    override fun invoke(): Double = billingInfo.planPriceAsNumber

}
