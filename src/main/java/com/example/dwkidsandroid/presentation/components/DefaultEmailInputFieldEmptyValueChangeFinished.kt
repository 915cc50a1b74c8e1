package com.example.dwkidsandroid.presentation.components

/**
 * No-op for the email field's finished-edit callback; the value is dropped.
 */
internal object DefaultEmailInputFieldEmptyValueChangeFinished : (String) -> Unit {
    override fun invoke(it: String) { /* no-op */
    }
}
