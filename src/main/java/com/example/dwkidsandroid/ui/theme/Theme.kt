/*
 * Chooses a dimension set by screen width and a colour scheme by dark mode, then wraps the content
 * in both so any composable below can read them.
 */
package com.example.dwkidsandroid.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Only the three accent colours are set here; the other colours keep Material's defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Purple80,
    secondary = PurpleGrey80,
    tertiary = Pink80
)

private val LightColorScheme = lightColorScheme(
    primary = Purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40
)

/**
 * The app's theme: the tablet or phone [Dimensions] as [LocalAppDimens] (read through
 * AppTheme.dimens) and MaterialTheme with the app's [Typography].
 */
@Composable
fun DailyWireKidsTheme(
    isWideScreen: Boolean,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // When isWideScreen is true, tabletDimensions are provided; without this provider,
    // LocalAppDimens falls back to phoneDimensions.
    CompositionLocalProvider(
        LocalAppDimens provides if (isWideScreen) tabletDimensions else phoneDimensions
    ) {
        // darkTheme follows the system setting unless the caller passes it.
        MaterialTheme(
            colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
            typography = Typography,
            content = content
        )
    }
}
