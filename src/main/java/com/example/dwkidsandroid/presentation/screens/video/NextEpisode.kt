/*
 * Episode state for the upcoming episode: identifiers, display text, image URLs, a timeout in
 * milliseconds and a lock reason. Every field has a default, so NextEpisode() builds an empty,
 * Available value.
 */
package com.example.dwkidsandroid.presentation.screens.video

import com.example.dwkidsandroid.domain.useCases.Available
import com.example.dwkidsandroid.domain.useCases.VideoLockedReason

data class NextEpisode(
    val id: String = "",
    val showId: String = "",
    val number: String = "",
    val title: String = "",
    val thumbnailUrl: String = "",
    val logoUrl: String = "",
    val timeOutMillis: Long = 0L,
    val availability: VideoLockedReason = Available
) : VideoEpisodeState()
