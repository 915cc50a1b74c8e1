/*
 * Draws a 48 dp IconButton over a circle of semi-transparent dark fill with a light play arrow. A
 * tap calls onCardClick, and the caller's modifier is applied before the size and the background.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/** A translucent round play button over an episode's picture. */
@Composable
fun CardTransparentPlayButton(modifier: Modifier = Modifier, onCardClick: () -> Unit) {
    // Size comes before background, so the circle fills the whole 48 dp.
    IconButton(
        onClick = onCardClick,
        modifier = modifier.size(48.dp).background(ColorsExtra.transparentDark50, CircleShape)
    ) {
        Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = ColorsExtra.solidLight100)
    }
}
