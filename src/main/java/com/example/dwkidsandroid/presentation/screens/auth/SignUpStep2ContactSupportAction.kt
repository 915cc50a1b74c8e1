/*
 * Function object that calls requestContactSupport on the given AuthViewModel when invoked.
 */
package com.example.dwkidsandroid.presentation.screens.auth

internal class SignUpStep2ContactSupportAction(
    private val model: AuthViewModel
) : () -> Unit {
    override fun invoke() {
        model.requestContactSupport()
    }
}
