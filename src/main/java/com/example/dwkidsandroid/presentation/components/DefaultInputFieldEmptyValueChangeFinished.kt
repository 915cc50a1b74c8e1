/*
 * An input field callback for finished edits that does nothing and ignores the text.
 */
package com.example.dwkidsandroid.presentation.components

internal object DefaultInputFieldEmptyValueChangeFinished : (String) -> Unit {
    override fun invoke(it: String) { /* no-op */
    }
}
