/*
 * Event at 30 seconds with direction END, lasting TIMEOUT_DEFAULT converted by
 * DateTimeUtils.toSeconds.
 */
package com.example.dwkidsandroid.presentation.components

import com.example.dwkidsandroid.utils.DateTimeUtils

object VideoNextEpisode: VideoTimeEvent(
    startSeconds = 30,
    duration = DateTimeUtils.toSeconds(VideoTimeEvent.TIMEOUT_DEFAULT),
    direction = VideoTimeEvent.Direction.END
)
