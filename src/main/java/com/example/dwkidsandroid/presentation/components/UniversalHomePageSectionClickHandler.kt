/*
 * Takes section text and ignores it: every call does nothing.
 */
package com.example.dwkidsandroid.presentation.components

internal object UniversalHomePageSectionClickHandler : (String) -> Unit {
    override operator fun invoke(text: String) {
        // no-op
    }
}
