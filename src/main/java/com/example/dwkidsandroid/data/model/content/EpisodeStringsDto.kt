/*
 * Holds an episode's display strings parsed by Gson; the JSON key violator fills
 * episodeBannerText.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class EpisodeStringsDto(
    @SerializedName("description")
    val description: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("violator")
    val episodeBannerText: String,
    @SerializedName("tagline")
    val tagLine : String
)
