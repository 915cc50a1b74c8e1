/*
 * Builds a JSON body of a token plus string-keyed maps: in-progress episodes go under "continue"
 * and finished ones under "complete".
 */
package com.example.dwkidsandroid.data.model.watchedepisode

import com.google.gson.annotations.SerializedName

data class UserActivityRequest(
    @SerializedName("token") val token: String,
    @SerializedName("continue") val continueData: Map<String, EpisodeDataRequest>?,
    @SerializedName("complete") val complete: Map<String, CompleteData>?,
)
