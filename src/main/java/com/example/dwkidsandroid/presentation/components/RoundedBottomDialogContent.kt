/*
 * Renders caller-supplied composable content inside a Column that paints the given brush behind
 * it, pads it by 20 dp and stacks children from the top-start corner.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

private class RoundedBottomDialogContent(
    private val modifier: Modifier,
    private val gradientColor: Brush,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Background comes before padding, so the brush also covers the 20 dp margin; reversing
        // them would leave that margin unpainted.
        Column(
            modifier = modifier
                .background(gradientColor)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
