package com.example.dwkidsandroid.presentation.screens.detail

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

/** Tab row indicator that draws nothing. */
private val EmptyTabIndicator: @Composable (List<TabPosition>) -> Unit = {}

/** Tab row divider that draws nothing. */
private val EmptyTabDivider: @Composable () -> Unit = {}
