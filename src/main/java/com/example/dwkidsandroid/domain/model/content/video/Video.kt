/*
 * Immutable value pairing a video id with its video and thumbnail URLs.
 */
package com.example.dwkidsandroid.domain.model.content.video

data class Video(
    val id: String,
    val url: String,
    val thumbnailUrl: String,
)
