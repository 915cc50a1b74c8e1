/*
 * Supplies a shared no-argument callback that does nothing when invoked.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

internal object AuthChoosePlanNoOp : () -> Unit {
    override fun invoke() {
    }
}
