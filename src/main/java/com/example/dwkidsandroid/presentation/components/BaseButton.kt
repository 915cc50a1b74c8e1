/*
 * Wraps Material3 Button with pill-shaped corners and a single Text label, taking colours and type
 * from the theme unless they are overridden.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The app's rounded filled button, full width; the caller sets its height. */
@Composable
fun BaseButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    style: TextStyle = MaterialTheme.typography.titleMedium,
) {
    // fillMaxWidth is appended after the caller's modifier, so the button fills whatever width
    // that modifier leaves it. RoundedCornerShape(50) means 50 percent, so the ends stay fully
    // round at any height the caller picks.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor)
    ) {
        Text(text = text, style = style)
    }
}
