/*
 * Flips the shared expanded flag each time it is invoked, so repeated calls alternate between
 * expanded and collapsed.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

import androidx.compose.runtime.MutableState

internal class ToggleExpandedAction(
    private val isExpandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isExpandedState.value = !isExpandedState.value
    }
}
