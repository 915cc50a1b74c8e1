/*
 * Forwards each invocation, unchanged, to the wrapped next-click callback.
 */
package com.example.dwkidsandroid.presentation.screens.account

internal class BillingCardNextClick(
    private val onNextClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNextClick()
    }
}
