/*
 * The error dialog's negative-button handler first requests dismissal and then runs the
 * negative-button action, always in that order.
 */
package com.example.dwkidsandroid.presentation.components

internal class ErrorDialogDismissNegativeClick(
    private val onDismissRequest: () -> Unit,
    private val onNegativeButtonClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
        onNegativeButtonClick()
    }
}
