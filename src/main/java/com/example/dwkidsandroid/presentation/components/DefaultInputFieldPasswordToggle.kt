/*
 * Flips the shared password-visibility state on each call, so repeated taps alternate between
 * shown and hidden.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.runtime.MutableState

internal class DefaultInputFieldPasswordToggle(
    private val showPassword: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showPassword.value = !showPassword.value
    }
}
