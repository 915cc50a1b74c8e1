/*
 * Reads a Long duration from the key "t" and a watched time from "d".
 */
package com.example.dwkidsandroid.data.model.watchedepisode

import com.google.gson.annotations.SerializedName

data class EpisodeData(
    @SerializedName("t") val duration: Long,
    @SerializedName("d") val watchedTime: Long,
)
