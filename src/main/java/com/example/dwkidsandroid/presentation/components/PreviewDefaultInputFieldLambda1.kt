package com.example.dwkidsandroid.presentation.components

/**
 * Stateless singleton, so every use shares this one instance.
 */
private object PreviewDefaultInputFieldLambda1 : (String) -> Unit {
    override fun invoke(it: String) {
        // Preview callback: receives the input value but intentionally performs no action.
    }
}
