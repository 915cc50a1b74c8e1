/*
 * Holds one character's image id, description and display name.
 */
package com.example.dwkidsandroid.domain.model.content

data class Character(
    val imageId: String,
    val description: String,
    val name: String
)
