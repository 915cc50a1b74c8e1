/*
 * Gson model wrapping one url, which is null when the JSON lacks it.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class EpisodeThumbWideDto(
    @SerializedName("url")
    val url: String?
)
