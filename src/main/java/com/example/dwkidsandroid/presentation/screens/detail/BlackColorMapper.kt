package com.example.dwkidsandroid.presentation.screens.detail

import androidx.compose.ui.graphics.Color

/**
 * Maps all colors to black.
 */
internal class BlackColorMapper : (Color) -> Color {
    /**
     * The input color is ignored; every color becomes opaque black.
     */
    override fun invoke(color: Color): Color = Color.Black
}
