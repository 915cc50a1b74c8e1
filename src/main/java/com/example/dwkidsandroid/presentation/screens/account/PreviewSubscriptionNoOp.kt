/*
 * Callback that accepts a plan string and ignores it entirely.
 */
package com.example.dwkidsandroid.presentation.screens.account

private object PreviewSubscriptionNoOp : (String) -> Unit {
    override fun invoke(plan: String) = Unit
}
