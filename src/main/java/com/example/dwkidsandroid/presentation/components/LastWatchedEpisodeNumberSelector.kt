package com.example.dwkidsandroid.presentation.components

import com.example.dwkidsandroid.domain.model.content.Episode

/**
 * A selector function that retrieves the episode number from an Episode object.
 */
val LastWatchedEpisodeNumberSelector: Episode.() -> Comparable<*> = { episodeNumber }
