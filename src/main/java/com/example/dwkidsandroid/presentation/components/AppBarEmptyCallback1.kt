package com.example.dwkidsandroid.presentation.components

/**
 * Shared no-op for app bar callbacks that need no action.
 */
internal object AppBarEmptyCallback1 : () -> Unit {
    override fun invoke() { /* no-op */
    }
}
