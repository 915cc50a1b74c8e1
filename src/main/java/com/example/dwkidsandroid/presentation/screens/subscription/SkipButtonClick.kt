/*
 * Wraps the skip callback, so invoking this object forwards directly to onScipButtonClick.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

internal class SkipButtonClick(
    private val onScipButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onScipButtonClick.invoke()
    }
}
