/*
 * An email input field value-change callback that does nothing and ignores the text.
 */
package com.example.dwkidsandroid.presentation.components

internal object DefaultEmailInputFieldEmptyValueChange : (String) -> Unit {
    override fun invoke(it: String) { /* no-op */
    }
}
