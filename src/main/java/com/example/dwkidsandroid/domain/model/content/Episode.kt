/*
 * Holds one episode's metadata and playback state. It derives the remaining minutes and a progress
 * fraction from mainVideoDuration and watchedTime, and the minute conversion treats both as
 * milliseconds.
 */
package com.example.dwkidsandroid.domain.model.content

import java.util.concurrent.TimeUnit

data class Episode(
    val episodeNumber: Int = 0,
    val rating: String = "",
    val isTrailer: Boolean = false,
    val releaseDate: String = "",
    val highestEnvironment: Boolean = true,
    val membersOnly: Boolean = true,
    val description: String = "",
    val title: String = "",
    val episodeBannerText: String = "",
    val tagLine: String = "",
    val episodeThumbWideImageUrl: String = "",
    val mainVideoId: String = "",
    val mainVideoDuration: Long = -1L,
    val previewVideoId: String = "",
    val previewVideoDuration: Long = -1L,
    val captions: String = "",
    val showTag: String = "",
    val seasonNumber: Int = DEFAULT_SEASON_NUMBER,
    val watchedTime: Long = 0L,
) {
    // An unknown (zero) duration counts as fully watched
    val remainingTimeMinutes: Long = TimeUnit.MILLISECONDS.toMinutes(
        (if (mainVideoDuration == 0L) watchedTime else mainVideoDuration) - watchedTime
    )

    /**
     * Fraction of the main video already watched. For example, 120000 watched of 600000 gives 0.2.
     * A zero duration divides by Long.MAX_VALUE, so the result stays close to 0.
     */
    val progressPosition: Float
        get() = watchedTime.toFloat() / (if (this.mainVideoDuration == 0L) Long.MAX_VALUE else this.mainVideoDuration).toFloat()

    companion object {
        // Applied to seasonNumber when no season is given.
        private const val DEFAULT_SEASON_NUMBER = -1
    }
}
