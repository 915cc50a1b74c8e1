/*
 * Turns a callback that takes a show into a no-argument action that passes the show held by the
 * given promo.
 */
package com.example.dwkidsandroid.presentation.screens.video

import com.example.dwkidsandroid.domain.model.content.Show

class VideoLastEpisodePagerPlayFirst(
    private val onPlayFirstEpisodeClick: (Show) -> Unit,
    private val promo: EndOfTheShow.ShowPromo
) : () -> Unit {
    override fun invoke() {
        onPlayFirstEpisodeClick(promo.show)
    }
}
