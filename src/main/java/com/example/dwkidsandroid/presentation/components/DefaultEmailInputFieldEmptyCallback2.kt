package com.example.dwkidsandroid.presentation.components

/**
 * Second no-op email field text handler; the value is dropped.
 */
internal object DefaultEmailInputFieldEmptyCallback2 : (String) -> Unit {
    override fun invoke(it: String) { /* no-op */
    }
}
