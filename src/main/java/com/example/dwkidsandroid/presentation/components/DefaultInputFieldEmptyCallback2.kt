package com.example.dwkidsandroid.presentation.components

/**
 * Second no-op input field text handler; the value is dropped.
 */
internal object DefaultInputFieldEmptyCallback2 : (String) -> Unit {
    override fun invoke(it: String) { /* no-op */
    }
}
