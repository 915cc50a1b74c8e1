/*
 * Gson model wrapping a character's headshot image data under the "headshot" key.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class CharacterImagesDto(
    @SerializedName("headshot") val headshot: HeadshotDto
)
