/*
 * Singleton no-argument callback whose invocation has no effect at all.
 */
package com.example.dwkidsandroid.presentation.screens.account

private object PreviewBillingCancelMembershipNoOp : () -> Unit {
    override fun invoke() = Unit
}
