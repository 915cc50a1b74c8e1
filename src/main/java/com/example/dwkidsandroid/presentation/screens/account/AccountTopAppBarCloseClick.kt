/*
 * Adapts a no-argument close callback into a String handler and ignores the string.
 */
package com.example.dwkidsandroid.presentation.screens.account

internal class AccountTopAppBarCloseClick(
    private val onCloseClick: () -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        onCloseClick()
    }
}
