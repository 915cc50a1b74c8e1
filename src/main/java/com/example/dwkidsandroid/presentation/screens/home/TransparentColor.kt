/*
 * A color mapper that ignores its input and always returns Color.Transparent.
 */
package com.example.dwkidsandroid.presentation.screens.home

import androidx.compose.ui.graphics.Color

internal object TransparentColor : (Color) -> Color {
    override fun invoke(color: Color): Color = Color.Transparent
}
