package com.example.dwkidsandroid.presentation.screens.video

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState

// The episode state overlay (recap button, next episode autoplay or paywall) drawn over the player.
@Composable
fun AnimatedVisibilityScope.PlayerEpisodeStates(
    videoViewModel: VideoViewModel,
    state: VideoUiState,
    isTopBarVisible: MutableState<Boolean>,
    context: Context
) {
    VideoEpisodeDisplayContent(videoViewModel, rememberUpdatedState(state), isTopBarVisible, context)(this)
}
