/*
 * Draws the video player's top bar as a transparent bar with white title and icons. Its title and
 * cast button come from the current UI state. Its close icon pops the navigation back stack, so
 * that tap leaves the player.
 */
package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController

import com.example.dwkidsandroid.presentation.components.AppBar

class VideoPlayerAppBarContent(
    private val uiState: State<VideoUiState>,
    private val navController: NavHostController
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: AnimatedVisibilityScope) {
        // Reading title and shouldShowCast from uiState.value makes the bar recompose whenever
        // either one changes.
        AppBar(
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                titleContentColor = Color.White,
                actionIconContentColor = Color.White
            ),
            title = uiState.value.title,
            actionIcon = Icons.Default.Close,
            shouldShowCast = uiState.value.shouldShowCast,
            onBackButtonPressed = VideoPlayerPopBackAction(navController)
        )
    }
}
