/*
 * Gson model for one episode that nests its config, images, strings and videos objects beside the
 * episode number.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

/**
 * Number is the only non-null field; showTag, seasonNo and watchedTime, which is read from
 * "watched_seconds", are optional extras.
 */
data class EpisodeDto(
    @SerializedName("config") val config: EpisodeConfigDto?,
    @SerializedName("images") val images: EpisodeImagesDto?,
    @SerializedName("number") val number: Int,
    @SerializedName("strings") val strings: EpisodeStringsDto?,
    @SerializedName("videos") val videos: VideosDto?,

    @SerializedName("show_tag") val showTag: String?,
    @SerializedName("season_no") val seasonNo: Int?,
    @SerializedName("watched_seconds") val watchedTime: Long?
)
