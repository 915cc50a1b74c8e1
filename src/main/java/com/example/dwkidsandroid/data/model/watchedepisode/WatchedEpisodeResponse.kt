/*
 * Reads the string-keyed "continue" and "complete" maps into EpisodeData and CompleteData values,
 * and both maps are declared non-null.
 */
package com.example.dwkidsandroid.data.model.watchedepisode

import com.google.gson.annotations.SerializedName

data class WatchedEpisodeResponse(
    @SerializedName("continue") val watchedContinue: Map<String, EpisodeData>,
    @SerializedName("complete") val complete: Map<String, CompleteData>,
)
