/*
 * Function object that passes the chosen subscription id to restoreSubscription on the model.
 */
package com.example.dwkidsandroid.presentation.screens.auth

internal class PurchaseStepRestoreAction(
    private val model: AuthViewModel
) : (String) -> Unit {
    override fun invoke(subscriptionId: String) {
        model.restoreSubscription(subscriptionId)
    }
}
