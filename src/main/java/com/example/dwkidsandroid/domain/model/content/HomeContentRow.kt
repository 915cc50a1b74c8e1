/*
 * Pairs a row's header, order, show tags and RowDto carousel type with content of any type T.
 */
package com.example.dwkidsandroid.domain.model.content

import com.example.dwkidsandroid.data.model.content.RowDto

data class HomeContentRow<T>(
    val header: String,
    val orderInRow: Int,
    val showTags: String,
    val contentType: RowDto.CarouselType,
    val typeString: String,
    val content: T,
)
