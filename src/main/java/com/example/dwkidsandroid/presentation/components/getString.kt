package com.example.dwkidsandroid.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource

/** The string resource this id names. */
@Composable
@ReadOnlyComposable
fun Int.getString(): String = stringResource(this)
