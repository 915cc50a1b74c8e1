/*
 * Login completion callback that finishes the flow by calling done on the model.
 */
package com.example.dwkidsandroid.presentation.screens.auth

internal class LoginDoneCallback(
    private val model: AuthViewModel
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        model.done()
    }
}
