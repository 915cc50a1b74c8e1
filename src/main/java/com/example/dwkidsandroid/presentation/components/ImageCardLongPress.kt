/*
 * Wraps a no-argument callback as an Offset handler, ignoring the press position.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.ui.geometry.Offset

internal class ImageCardLongPress(
    private val onLongPressed: () -> Unit,
): (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onLongPressed()
    }
}
