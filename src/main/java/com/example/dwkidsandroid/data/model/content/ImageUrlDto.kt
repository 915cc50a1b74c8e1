/*
 * Wraps a single image URL from JSON, which may be null.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class ImageUrlDto(
    @SerializedName("url")
    val url: String?
)
