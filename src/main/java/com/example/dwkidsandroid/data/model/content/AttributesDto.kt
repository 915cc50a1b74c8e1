/*
 * Gson model holding the "rating" string of an episode's config attributes.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class AttributesDto(
    @SerializedName("rating") val rating: String
)
