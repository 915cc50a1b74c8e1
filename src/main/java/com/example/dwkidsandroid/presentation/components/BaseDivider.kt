/*
 * Draws a Material3 HorizontalDivider with the app's defaults of 1 dp thickness and white at 20 %
 * opacity; callers may override either.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The thin horizontal rule between sections of a page. */
@Composable
fun BaseDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = Color.White.copy(alpha = 0.2f)
) {
    HorizontalDivider(modifier = modifier, thickness = thickness, color = color)
}
