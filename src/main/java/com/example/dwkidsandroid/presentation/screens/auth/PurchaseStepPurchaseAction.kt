/*
 * Function object that passes the chosen subscription id to purchaseSubscription on the model.
 */
package com.example.dwkidsandroid.presentation.screens.auth

internal class PurchaseStepPurchaseAction(
    private val model: AuthViewModel
) : (String) -> Unit {
    override fun invoke(subscriptionId: String) {
        model.purchaseSubscription(subscriptionId)
    }
}
