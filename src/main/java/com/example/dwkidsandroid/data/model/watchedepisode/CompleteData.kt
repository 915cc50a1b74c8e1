/*
 * Wraps one Long watched time, read from and written to the JSON key "t".
 */
package com.example.dwkidsandroid.data.model.watchedepisode

import com.google.gson.annotations.SerializedName

data class CompleteData(
    @SerializedName("t") val watchedTime: Long,
)
