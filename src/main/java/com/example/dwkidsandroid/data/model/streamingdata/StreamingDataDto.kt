/*
 * Pairs a nullable streaming URL with a non-null integer progress value, both read by Gson.
 */
package com.example.dwkidsandroid.data.model.streamingdata

import com.google.gson.annotations.SerializedName

data class StreamingDataDto(
    @SerializedName("streaming_url")
    val streamingUrl: String?,
    @SerializedName("progress")
    val progress: Int,
)
