/*
 * One season from JSON: its number and episode list, both possibly null.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class SeasonDto(
    @SerializedName("episodes")
    val episodes: List<EpisodeDto>?,
    @SerializedName("number")
    val number: Int?
)
