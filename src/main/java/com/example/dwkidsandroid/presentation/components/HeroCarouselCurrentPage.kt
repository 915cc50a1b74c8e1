package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.pager.PagerState

// Supplies the current page index of the hero carousel.
internal class HeroCarouselCurrentPage(
    private val heroCarouselState: PagerState,
) : () -> Int {
    /**
     * Reads currentPage on each call, so callers see the latest page.
     */
    override fun invoke(): Int = heroCarouselState.currentPage
}
