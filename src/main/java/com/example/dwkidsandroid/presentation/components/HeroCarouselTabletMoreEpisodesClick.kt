package com.example.dwkidsandroid.presentation.components

import com.example.dwkidsandroid.domain.model.content.Show

/**
 * Same binding as HeroCarouselTabletCardClick: reports the captured page and show.
 */
internal class HeroCarouselTabletMoreEpisodesClick(
    private val onCardClick: (Int, Show) -> Unit,
    private val page: Int,
    private val show: Show,
) : () -> Unit {
    override fun invoke() {
        onCardClick(page, show)
    }
}
