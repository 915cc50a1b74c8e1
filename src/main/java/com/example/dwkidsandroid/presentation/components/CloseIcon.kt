package com.example.dwkidsandroid.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Label the close button hands its click callback (the analytics button name). */
const val CLOSE_BUTTON_NAME = "close"

/**
 * The close (X) button of sheets, dialogs and top bars. The callback receives the button's name;
 * `onClicked` is the name some callers use for `onClick`.
 */
@Composable
fun CloseIcon(
    modifier: Modifier = Modifier,
    tint: Color = Color.White,
    onClick: (String) -> Unit = {},
    onClicked: (String) -> Unit = onClick,
) {
    IconButton(onClick = { onClicked(CLOSE_BUTTON_NAME) }, modifier = modifier) {
        Icon(imageVector = Icons.Filled.Close, contentDescription = CLOSE_BUTTON_NAME, tint = tint)
    }
}
