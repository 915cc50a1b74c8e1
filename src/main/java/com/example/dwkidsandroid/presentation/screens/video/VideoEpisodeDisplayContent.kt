/*
 * Renders the current episode panel from the latest episode state and the top bar's visibility.
 * Each user action is wired to a small callable that forwards to the shared view model, and the
 * two CTA actions also get the context for analytics.
 */
package com.example.dwkidsandroid.presentation.screens.video

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class VideoEpisodeDisplayContent(
    private val viewModel: VideoViewModel,
    private val uiState: State<VideoUiState>,
    private val isTopBarVisible: MutableState<Boolean>,
    private val context: Context
) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: AnimatedVisibilityScope) {
        // Reading both state values here makes this recompose when either changes. A new set of
        // action objects is built on every recomposition.
        VideoEpisodeCurrentDisplay(
            uiState.value.episodeState,
            isTopBarVisible.value,
            VideoRecapEpisodeAction(viewModel),
            VideoPlayFirstEpisodeAction(viewModel),
            VideoOpenShowAction(viewModel),
            VideoAutoplayNextCtaAction(viewModel, context),
            VideoAutoplayPaywallCtaAction(viewModel, context),
            VideoLoadShowPromoAction(viewModel)
        )
    }
}
