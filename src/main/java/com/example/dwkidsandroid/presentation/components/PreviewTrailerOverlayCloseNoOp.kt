package com.example.dwkidsandroid.presentation.components

/**
 * Stateless singleton, so every preview reuses one instance without side effects.
 */
private object PreviewTrailerOverlayCloseNoOp : () -> Unit {
    override fun invoke() {
        // Preview callback: intentionally a no-op in Compose Preview.
    }
}
