/*
 * Collects page indices from a flow and, for each emitted value, calls onCarouselScroll with the
 * stored show list, the hero image callback and that index.
 */
package com.example.dwkidsandroid.presentation.components

import com.example.dwkidsandroid.domain.model.content.Show
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

internal class HeroCarouselScrollCollector(
    private val listOfShow: ImmutableList<Show>,
    private val onHeroImageUpdated: (String) -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onCarouselScroll(
            listOfShow,
            onHeroImageUpdated,
            value,
        )
    }
}
