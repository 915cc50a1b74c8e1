/*
 * Wraps a back callback in a function object that forwards each invocation.
 */
package com.example.dwkidsandroid.presentation.screens.account

internal class AccountTopAppBarBackClick(
    private val onBackClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBackClick()
    }
}
