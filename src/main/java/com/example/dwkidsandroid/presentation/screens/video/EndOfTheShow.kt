/*
 * Episode state that lists other shows to promote, each pairing a Show with a trailer string; both
 * default to empty.
 */
package com.example.dwkidsandroid.presentation.screens.video

import com.example.dwkidsandroid.domain.model.content.Show

data class EndOfTheShow(
    val relatedShows: List<ShowPromo> = listOf()
) : VideoEpisodeState() {
    /**
     * Both URLs are getters, so they read the Show's current values each time.
     */
    data class ShowPromo(val show: Show, val trailer: String = "") {
        val thumbnailUrl get() = show.heropadHrImageUrl
        val logoUrl get() = show.logoImageUrl
    }
}
