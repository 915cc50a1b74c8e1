/*
 * A text-change handler that ignores every string it receives.
 */
package com.example.dwkidsandroid.presentation.screens.account

internal object BillingCardTextChange : (String) -> Unit {
    override fun invoke(text: String) { }
}
