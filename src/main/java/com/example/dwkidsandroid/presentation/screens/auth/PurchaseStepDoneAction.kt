/*
 * Function object that calls done on the given AuthViewModel when invoked.
 */
package com.example.dwkidsandroid.presentation.screens.auth

internal class PurchaseStepDoneAction(
    private val model: AuthViewModel
) : () -> Unit {
    override fun invoke() {
        model.done()
    }
}
