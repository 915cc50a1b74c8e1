package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.dwkidsandroid.domain.model.content.HomeContentRow

/**
 * Represents the content of a single row within a list of rows.
 *
 * @param items The list of rows.
 * @param isWideScreen Whether the screen is wide.
 * @param onHeroImageUpdated Called when a hero image is updated.
 * @param onEpisodeCardClick Called when an episode card is clicked.
 * @param onPlayButtonClick Called when a play button is clicked.
 * @param onCardClick Called when a card is clicked.
 * @param onCTAClick Called when a call to action is clicked.
 */
class GetListOfRowItemContent(
    private val items: List<Any?>,
    private val isWideScreen: Boolean,
    private val onHeroImageUpdated: (String) -> Unit,
    private val onEpisodeCardClick: (Any?, Int, Int) -> Unit,
    private val onPlayButtonClick: (Any?) -> Unit,
    private val onCardClick: (Int?, Int, Any?) -> Unit,
    private val onCTAClick: () -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Every item must be a HomeContentRow; anything else, including null, makes this cast
        // throw ClassCastException.
        val homeContentRows = items.get(index) as HomeContentRow
        // The header comes from the same row. The card-click wrapper is remembered per
        // onCardClick, so recompositions reuse it until a different callback is passed.
        UniversalHomePageSection(
            contentRow = homeContentRows,
            header = homeContentRows.header,
            isWideScreen = isWideScreen,
            onHeroImageUpdated = onHeroImageUpdated,
            onEpisodeCardClick = onEpisodeCardClick,
            onPlayButtonClick = onPlayButtonClick,
            onCardClick = remember(onCardClick) { GetListOfRowCardClick(onCardClick) },
            onCTAClick = onCTAClick,
        )
    }
}
