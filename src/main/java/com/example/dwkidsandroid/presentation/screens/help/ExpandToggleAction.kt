/*
 * Click callback that reports the negation of the expanded flag fixed at construction; for
 * example, false yields true.
 */
package com.example.dwkidsandroid.presentation.screens.help

internal class ExpandToggleAction(
    private val onExpanded: ((Boolean) -> Unit),
    private val isExpanded: Boolean
) : () -> Unit {
    override fun invoke() {
        onExpanded(!isExpanded)
    }
}
