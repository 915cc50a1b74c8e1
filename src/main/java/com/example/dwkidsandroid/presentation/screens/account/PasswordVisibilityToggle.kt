/*
 * Flips the shared showPassword state on each call, so two calls restore the original value.
 */
package com.example.dwkidsandroid.presentation.screens.account

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggle(
    private val showPassword: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPassword.value = !showPassword.value
    }
}
