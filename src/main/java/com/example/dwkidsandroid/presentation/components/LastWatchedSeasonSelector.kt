package com.example.dwkidsandroid.presentation.components

import com.example.dwkidsandroid.domain.model.content.Episode

/**
 * A selector function that retrieves the season number from an Episode object.
 */
val LastWatchedSeasonSelector: Episode.() -> Comparable<*> = { seasonNumber }
