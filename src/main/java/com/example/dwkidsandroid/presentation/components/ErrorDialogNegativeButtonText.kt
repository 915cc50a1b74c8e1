/*
 * Renders the error dialog's negative-button label as centered text in the given content color,
 * using the theme's titleMedium style.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

internal class ErrorDialogNegativeButtonText(
    private val negativeButtonText: String,
    private val contentColor: Color
) {
    /**
     * Takes a RowScope parameter so it can be called from inside a row-scoped button content
     * lambda by passing that scope along.
     */
    @Composable
    operator fun invoke(row: RowScope) {
        Text(
            text = negativeButtonText,
            color = contentColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
