package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

/** Whether the on-screen keyboard is open. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun rememberKeyboardState(): State<Boolean> = rememberUpdatedState(WindowInsets.isImeVisible)
