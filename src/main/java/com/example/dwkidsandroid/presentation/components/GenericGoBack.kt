/*
 * Shows a white, auto-mirrored back arrow in an icon button that calls onGoBack; the arrow flips
 * direction in right-to-left layouts.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The back arrow of the auth forms' top bar. */
@Composable
fun GenericGoBack(onGoBack: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onGoBack, modifier = modifier) {
        // "back" is the label screen readers announce.
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back", tint = Color.White)
    }
}
