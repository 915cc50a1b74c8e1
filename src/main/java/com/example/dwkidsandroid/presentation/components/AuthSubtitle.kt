/*
 * Renders the given string as one Text in the theme's bodyMedium style, white at 50 % opacity, and
 * passes the modifier through for placement.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The paragraph under an auth form's title. */
@Composable
fun AuthSubtitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = Color.White.copy(alpha = 0.5f),
        style = MaterialTheme.typography.bodyMedium
    )
}
