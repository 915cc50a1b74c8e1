/*
 * Exposes the current composition's Dimensions as AppTheme.dimens, read from LocalAppDimens.
 */
package com.example.dwkidsandroid.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AppTheme {
    val dimens: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalAppDimens.current
}
