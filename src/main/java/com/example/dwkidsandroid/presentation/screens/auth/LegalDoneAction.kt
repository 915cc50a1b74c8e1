/*
 * Function object that forwards each invocation to the given done-click callback.
 */
package com.example.dwkidsandroid.presentation.screens.auth

private class LegalDoneAction(
    private val onDoneClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDoneClick()
    }
}
