/*
 * Draws the positive button's label as centered titleMedium text in the given color. The RowScope
 * receiver means it can be called only from row content, such as the TextButton content in
 * ErrorDialog.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun RowScope.PositiveButtonLabel(positiveButtonText: String, contentColor: Color) {
    Text(
        text = positiveButtonText,
        color = contentColor,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium
    )
}
