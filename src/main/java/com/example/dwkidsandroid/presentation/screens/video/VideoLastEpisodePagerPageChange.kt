/*
 * Scrolls the next-episode pager to a requested page with an animation. The scroll runs in a
 * coroutine on the given scope, so the caller returns at once.
 */
package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class VideoLastEpisodePagerPageChange(
    private val animationScope: CoroutineScope,
    private val nextEpisodePagerState: PagerState
) : (Int) -> Unit {
    /**
     * Each call starts its own coroutine and passes the page number unchanged to the pager state.
     */
    override fun invoke(page: Int) {
        animationScope.launch {
            // Spring.StiffnessLow gives a slower settle than the default.
            nextEpisodePagerState.animateScrollToPage(page = page, animationSpec = spring(stiffness = Spring.StiffnessLow))
        }
    }
}
