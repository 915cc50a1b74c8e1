package com.example.dwkidsandroid.presentation.screens.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Empty row content for the age gate lock top bar. */
internal val authAgeGateLockTopBarContent: @Composable RowScope.() -> Unit = {}
