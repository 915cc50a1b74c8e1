/*
 * Adapts a String handler: each call passes the stored buttonText to onPurchaseClick and ignores
 * its own argument.
 */
package com.example.dwkidsandroid.presentation.screens.account

internal class SubscribePlanPurchaseClick(
    private val onPurchaseClick: (productId: String) -> Unit,
    private val buttonText: String,
) : (String) -> Unit {
    override fun invoke(it: String) {
        onPurchaseClick(buttonText)
    }
}
