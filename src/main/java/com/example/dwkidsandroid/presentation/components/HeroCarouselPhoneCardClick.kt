/*
 * Captures a page index and show so a no-argument click handler can report both to onCardClick.
 */
package com.example.dwkidsandroid.presentation.components

import com.example.dwkidsandroid.domain.model.content.Show

internal class HeroCarouselPhoneCardClick(
    private val onCardClick: (Int, Show) -> Unit,
    private val page: Int,
    private val show: Show,
) : () -> Unit {
    override fun invoke() {
        onCardClick(page, show)
    }
}
