/*
 * Gson model wrapping the wide episode thumbnail under "episode_thumb_wide".
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class EpisodeImagesDto(
    @SerializedName("episode_thumb_wide") val episodeThumbWide: EpisodeThumbWideDto
)
