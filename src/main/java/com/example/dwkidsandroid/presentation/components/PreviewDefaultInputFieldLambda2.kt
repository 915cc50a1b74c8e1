package com.example.dwkidsandroid.presentation.components

/**
 * Separate singleton of the same shape; the input string is ignored.
 */
private object PreviewDefaultInputFieldLambda2 : (String) -> Unit {
    override fun invoke(it: String) {
        // Preview callback: receives the input value but intentionally performs no action.
    }
}
