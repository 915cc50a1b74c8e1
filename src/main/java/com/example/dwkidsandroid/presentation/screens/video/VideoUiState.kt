/*
 * Holds the video screen as one immutable value: visibility flags, title, loading state and a
 * nullable Action for one-off events like a finished video, premium lock or error.
 */
package com.example.dwkidsandroid.presentation.screens.video

import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.Season
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.domain.useCases.VideoLockedReason

/**
 * Starts loading, with no pending action.
 */
data class VideoUiState(
    val episodeState: VideoEpisodeState = DefaultEpisode,
    val title: String = "",
    val shouldShowCast: Boolean = true,
    val shouldShowVideo: Boolean = true,
    val shouldLockToolbar: Boolean = true,
    val isPlayerMinimized: Boolean = false,
    val isLoading: Boolean = true,
    val action: Action? = null,
){
    /**
     * Only GenericError passes a message to the base; every other action keeps the empty default.
     */
    sealed class Action(val message: String = "")
    object VideoFinished : Action()
    class StartNewShow(val episode: Episode, val allSeasons: List<Season>, val show: Show): Action()
    class OpenShowScreen(val show: Show): Action()
    class PremiumRequired(val reason: VideoLockedReason): Action()
    class GenericError(message: String): Action(message)
}
