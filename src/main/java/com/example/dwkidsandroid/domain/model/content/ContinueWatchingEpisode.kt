/*
 * Pairs a show with the most recent episode watched from it.
 */
package com.example.dwkidsandroid.domain.model.content

data class ContinueWatchingEpisode(val show: Show, val latestEpisode: Episode)
