package com.example.dwkidsandroid.presentation.components

/**
 * A second error dialog callback that also does nothing when invoked.
 */
internal object ErrorDialogEmptyCallback2 : () -> Unit {
    override fun invoke() { /* no-op */
    }
}
