/*
 * Fills a lazy row with soon-style cards that show each show's soon headline, subheadline and
 * image, and passes clicks on with the show's position.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.example.dwkidsandroid.domain.model.content.Show
import com.google.common.collect.ImmutableList

internal class SoonHomePageCarouselContent(
    private val listOfShow: ImmutableList<Show>,
    private val onCardClick: (Int, Show) -> Unit
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyRow: LazyListScope) {
        // The position comes from indexOf, so it is the first index whose element equals the
        // clicked show.
        lazyRow.items(
            items = listOfShow,
            key = { show -> show.showId }
        ) { show ->
            SoonCard(
                headline = show.soonHeadline,
                subheadline = show.soonSubheadline,
                imageUrl = show.soonImageUrl,
                onClick = { onCardClick(listOfShow.indexOf(show), show) }
            )
        }
    }
}
