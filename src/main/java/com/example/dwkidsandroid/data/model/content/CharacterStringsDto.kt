/*
 * Gson model holding a character's description and name as plain strings.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class CharacterStringsDto(
    @SerializedName("description") val description: String,
    @SerializedName("name") val name: String
)
