package com.example.dwkidsandroid.data.model.watchedepisode

import com.google.gson.annotations.SerializedName

/**
 * Gson skips the constructor, so complete stays false unless the JSON sends it. Example: t=600 and
 * d=592 leave 8 seconds, so complete is true.
 */
data class WatchedEpisodeDto(
    @SerializedName("show_tag") val showTag: String,
    @SerializedName("season_no") val seasonNo: Int,
    @SerializedName("episode_no") val episodeNo: Int,
    @SerializedName("d") val watchedSeconds: Long,
    @SerializedName("t") val episodeDuration: Long,
    // An episode counts as complete when at most 10 seconds remain unwatched
    @SerializedName("complete") val complete: Boolean = episodeDuration > 0 && ((episodeDuration - watchedSeconds) <= 10)
)
