/*
 * Adapts a kid-click callback into a String handler and ignores the string passed in.
 */
package com.example.dwkidsandroid.presentation.screens.auth

private class ParentOrKidKidSelected(
    private val onKidClick: () -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onKidClick()
    }
}
