package com.example.dwkidsandroid.presentation.components

/**
 * An error dialog callback that does nothing when invoked.
 */
internal object ErrorDialogEmptyCallback1 : () -> Unit {
    override fun invoke() { /* no-op */
    }
}
