/*
 * Binds the promo's show to a view-show callback and exposes it as a no-argument click action.
 */
package com.example.dwkidsandroid.presentation.screens.video

import com.example.dwkidsandroid.domain.model.content.Show

class VideoLastEpisodePagerViewShow(
    private val onViewShowClick: (Show) -> Unit,
    private val promo: EndOfTheShow.ShowPromo
) : () -> Unit {
    override fun invoke() {
        onViewShowClick(promo.show)
    }
}
