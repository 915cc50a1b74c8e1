/*
 * Keeps an EmailState in remembered local state and replaces it with a new EmailState(it) on each
 * keystroke, so DefaultEmailInputField runs without any state held by a caller.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.example.dwkidsandroid.presentation.screens.auth.EmailState

/** An e-mail field that keeps its own text (for previews). */
@Composable
fun EmailTextField(modifier: Modifier = Modifier) {
    // Starts from EmailState() with no arguments and is lost when the field leaves composition.
    var state by remember { mutableStateOf(EmailState()) }
    DefaultEmailInputField(modifier = modifier, onValueChange = { state = EmailState(it) }, inputState = state)
}
