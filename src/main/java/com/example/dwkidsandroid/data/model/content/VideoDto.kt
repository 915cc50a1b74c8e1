/*
 * Describes one video as parsed by Gson; id and duration are nullable, captions is not.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class VideoDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("duration")
    val duration: Double?,
    @SerializedName("captions")
    val captions: String
)
