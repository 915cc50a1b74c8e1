package com.example.dwkidsandroid.presentation.screens.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Renders the title text within a tab header.
 *
 * @param tabTitle The title to display in the tab.
 */
internal class TabTitleContent(
    private val tabTitle: String,
) {
    @Composable
    fun ColumnScope.Content() {
        // The style comes from MaterialTheme, so the title follows the current theme's bodyLarge.
        Text(text = tabTitle, style = MaterialTheme.typography.bodyLarge)
    }
}
