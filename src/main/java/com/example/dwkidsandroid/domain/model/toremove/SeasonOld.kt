/*
 * Holds one season as Gson reads it from the JSON keys date, episodes, id and title, with its
 * episodes as EpisodeOld values.
 */
package com.example.dwkidsandroid.domain.model.toremove

import com.google.gson.annotations.SerializedName

@Deprecated("New API is used", ReplaceWith("data class Season()"))
data class SeasonOld(
    @SerializedName("date") val date: String,
    @SerializedName("episodes") val episodes: List<EpisodeOld>,
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String
)
