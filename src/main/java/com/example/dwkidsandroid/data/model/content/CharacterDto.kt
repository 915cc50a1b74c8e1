/*
 * Gson model pairing a character's images and text strings, both declared nullable.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class CharacterDto(
    @SerializedName("images") val images: CharacterImagesDto?,
    @SerializedName("strings") val strings: CharacterStringsDto?
)
