package com.example.dwkidsandroid.presentation.screens.detail

import androidx.compose.ui.graphics.Color
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * Maps all colors to the theme gray-900.
 */
internal class GrayColorMapper : (Color) -> Color {
    /**
     * The input color is ignored; the result is always ColorsExtra.gray900.
     */
    override fun invoke(color: Color): Color = ColorsExtra.gray900
}
