package com.example.dwkidsandroid.presentation.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The theme's primary colour, for dialog buttons. */
@Composable
@ReadOnlyComposable
fun filterPrimaryColor(): Color = MaterialTheme.colorScheme.primary
