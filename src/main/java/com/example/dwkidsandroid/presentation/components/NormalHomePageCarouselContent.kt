/*
 * Fills a lazy row with one hero-image carousel card per show. The instance is itself a function
 * value, so a row composable can call it with its scope.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.example.dwkidsandroid.domain.model.content.Show
import com.google.common.collect.ImmutableList

internal class NormalHomePageCarouselContent(
    private val listOfShow: ImmutableList<Show>,
    private val onCardClick: (Int, Show) -> Unit
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyRow: LazyListScope) {
        // Keys by showId, which must be unique across the list because lazy layouts reject
        // duplicate keys.
        lazyRow.items(
            items = listOfShow,
            key = { show -> show.showId }
        ) { show ->
            CarouselCard(
                imageUrl = show.herophoneImageUrl,
                onClick = { onCardClick(listOfShow.indexOf(show), show) }
            )
        }
    }
}
