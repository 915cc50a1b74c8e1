package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavHostController

// The player's top bar: episode title, cast button and close.
@Composable
fun AnimatedVisibilityScope.PlayerTopBar(
    state: VideoUiState,
    navController: NavHostController
) {
    VideoPlayerAppBarContent(rememberUpdatedState(state), navController)(this)
}
