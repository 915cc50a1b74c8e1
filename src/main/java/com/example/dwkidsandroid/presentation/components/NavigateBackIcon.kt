/*
 * Draws a back arrow in an icon button that calls onClick; unlike GenericGoBack, the tint is a
 * parameter, white unless the caller passes another colour.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The back (arrow) button of top bars. */
@Composable
fun NavigateBackIcon(
    modifier: Modifier = Modifier,
    tint: Color = Color.White,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        // Auto-mirrored, so it points right in right-to-left layouts; screen readers read "back".
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back", tint = tint)
    }
}
