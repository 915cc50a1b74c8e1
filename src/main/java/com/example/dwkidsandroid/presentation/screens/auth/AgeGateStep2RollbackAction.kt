/*
 * Function object that calls rollbackState on the given AuthViewModel when invoked.
 */
package com.example.dwkidsandroid.presentation.screens.auth

internal class AgeGateStep2RollbackAction(
    private val model: AuthViewModel
) : () -> Unit {
    override fun invoke() {
        model.rollbackState()
    }
}
