package com.example.dwkidsandroid.presentation.components

/**
 * No-op for the input field's Done callback; the value is dropped.
 */
internal object DefaultInputFieldEmptyDone : (String) -> Unit {
    override fun invoke(it: String) { /* no-op */
    }
}
