package com.example.dwkidsandroid.presentation.components

/**
 * Stateless singleton; calling it any number of times has no effect.
 */
private object PreviewGoBackNoOp : () -> Unit {
    override fun invoke() {
        // Preview callback: navigation back is a no-op in Compose Preview.
    }
}
