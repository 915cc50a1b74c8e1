/*
 * Bundles a data version, home screen rows and shows, defaulting empty.
 */
package com.example.dwkidsandroid.domain.model.content

data class ContentModel(
    val dataVersion: String,
    val homeContentRows: List<HomeContentRow<*>>,
    val shows: List<Show> = emptyList()
)
