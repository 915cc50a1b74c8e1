/*
 * Pairs a main video with a preview video; either may be null and needs checking before use.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class VideosDto(
    @SerializedName("main")
    val main: VideoDto?,
    @SerializedName("preview")
    val preview: VideoDto?
)
