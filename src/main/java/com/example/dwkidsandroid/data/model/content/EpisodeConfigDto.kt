/*
 * Configuration for one episode, parsed by Gson: rating attributes, trailer flag, release date
 * string and restrictions.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

/**
 * Only releaseDate is declared non-null, and it stays a raw string with no date parsing.
 */
data class EpisodeConfigDto(
    @SerializedName("attributes") val attributes: AttributesDto?,
    @SerializedName("is_trailer") val isTrailer: Boolean?,
    @SerializedName("release_date") val releaseDate: String,
    @SerializedName("restrictions") val restrictions: RestrictionsDto?
)
