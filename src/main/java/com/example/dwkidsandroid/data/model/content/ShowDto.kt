/*
 * Top-level show record from JSON; every field is nullable, and the characters and seasons lists
 * may hold null entries.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class ShowDto(
    @SerializedName("characters")
    val characters: List<CharacterDto?>?,
    @SerializedName("config")
    val config: ShowConfigDto?,
    @SerializedName("images")
    val images: ShowImagesDto?,
    @SerializedName("seasons")
    val seasons: List<SeasonDto?>? = emptyList(),
    @SerializedName("show_id")
    val showId: String?,
    @SerializedName("strings")
    val strings: ShowStringsDto?,
    @SerializedName("videos")
    val videos: VideosDto?
)
