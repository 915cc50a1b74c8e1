/*
 * Immutable value carrying one stream URL string, compared by value.
 */
package com.example.dwkidsandroid.domain.model.content.video

data class StreamingData(
    val streamingUrl: String,
)
