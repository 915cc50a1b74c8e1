package com.example.dwkidsandroid.presentation.screens.detail

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

/** Tab row indicator that draws nothing. */
internal val EmptyTabIndicator: @Composable (List<TabPosition>) -> Unit = {}

/** Tab row divider that draws nothing. */
internal val EmptyTabDivider: @Composable () -> Unit = {}
