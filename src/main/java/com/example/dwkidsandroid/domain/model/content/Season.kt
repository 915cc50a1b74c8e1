/*
 * Groups a season's episodes, in list order, with its season number.
 */
package com.example.dwkidsandroid.domain.model.content

data class Season(
    val episodes: List<Episode>,
    val seasonNumber: Int
)
