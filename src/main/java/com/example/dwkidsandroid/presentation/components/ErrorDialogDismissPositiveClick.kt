/*
 * The error dialog's positive-button handler first requests dismissal and then runs the
 * positive-button action, always in that order.
 */
package com.example.dwkidsandroid.presentation.components

internal class ErrorDialogDismissPositiveClick(
    private val onDismissRequest: () -> Unit,
    private val onPositiveButtonClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
        onPositiveButtonClick()
    }
}
