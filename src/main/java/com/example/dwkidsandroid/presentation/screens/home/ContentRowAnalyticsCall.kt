/*
 * Produces four analytics strings that describe a home content row and its frame.
 */
package com.example.dwkidsandroid.presentation.screens.home

import com.example.dwkidsandroid.domain.model.content.ContentModel
import com.example.dwkidsandroid.domain.model.content.HomeContentRow

internal class ContentRowAnalyticsCall(
    private val model: ContentModel
) : (HomeContentRow<*>, Int) -> Array<String> {
    /**
     * The order is frame id, the row's position in homeContentRows, header, then type; a row not
     * in that list gives "-1", since indexOf returns -1 for a missing element.
     */
    override fun invoke(row: HomeContentRow<*>, rowFrameId: Int): Array<String> = arrayOf(
        rowFrameId.toString(),
        model.homeContentRows.indexOf(row).toString(),
        row.header,
        row.typeString
    )
}
