package com.example.dwkidsandroid.presentation.components

/**
 * Second no-op app bar handler; calling it has no effect.
 */
internal object AppBarEmptyCallback2 : () -> Unit {
    override fun invoke() { /* no-op */
    }
}
