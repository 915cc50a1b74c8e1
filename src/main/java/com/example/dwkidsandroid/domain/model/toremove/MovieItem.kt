/*
 * Models a show decoded by Gson, with its seasons nested as SeasonOld items; SerializedName ties
 * each property to its JSON key.
 */
package com.example.dwkidsandroid.domain.model.toremove

import com.google.gson.annotations.SerializedName

/**
 * Unlike EpisodeOld, definition here is a list of strings rather than a single string, and genres
 * is a list as well.
 */
@Deprecated("New API is used", ReplaceWith("data class Show()"))
data class MovieItem(
    @SerializedName("definition") val definition: List<String>,
    @SerializedName("description") val description: String,
    @SerializedName("feature_image") val featureImage: String,
    @SerializedName("genres") val genres: List<String>,
    @SerializedName("id") val id: String,
    @SerializedName("rating") val rating: String,
    @SerializedName("release_date") val releaseDate: String,
    @SerializedName("seasons") val seasons: List<SeasonOld>,
    @SerializedName("title") val title: String,
    @SerializedName("trailer_video_id") val trailerVideoId: String

    )
