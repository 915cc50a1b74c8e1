/*
 * Binds a coroutine scope and a pager state so that a page index passed in starts an animated
 * scroll to that page.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Animates the hero carousel to the given page.
 */
internal class HeroCarouselAnimate(
    private val animationScope: CoroutineScope,
    private val heroCarouselState: PagerState,
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        // Each call launches its own coroutine, so invoke returns before the low-stiffness spring
        // scroll finishes.
        animationScope.launch {
            heroCarouselState.animateScrollToPage(
                page = page,
                animationSpec =
                    spring(stiffness = Spring.StiffnessLow),
            )
        }
    }
}
