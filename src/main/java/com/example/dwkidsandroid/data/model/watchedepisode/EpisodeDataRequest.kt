/*
 * Uses the same "t" and "d" keys as EpisodeData, but holds them as nullable Ints.
 */
package com.example.dwkidsandroid.data.model.watchedepisode

import com.google.gson.annotations.SerializedName

data class EpisodeDataRequest(
    @SerializedName("t") val duration: Int?,
    @SerializedName("d") val watchedTime: Int?,
)
