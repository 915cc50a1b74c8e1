/*
 * Converts watched-episode progress between WatchedEpisodeDto and the string-keyed maps the server
 * uses, whose keys look like "show-season-episode:n". Reading goes through toDataModel, which
 * takes the in-progress map, skips entries also found in the complete map and parses each key back
 * into fields. Writing goes through toDataSourceModel, which rebuilds the key with getAsData and
 * files the episode under either the complete or the continue map. DATA_PATTERN and DATA_SEPARATOR
 * define the shared key format, so any change must keep both directions in step.
 */
package com.example.dwkidsandroid.data.model.mapper

import com.example.dwkidsandroid.data.model.watchedepisode.CompleteData
import com.example.dwkidsandroid.data.model.watchedepisode.EpisodeData
import com.example.dwkidsandroid.data.model.watchedepisode.EpisodeDataRequest
import com.example.dwkidsandroid.data.model.watchedepisode.UserActivityRequest
import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeDto
import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeResponse
import javax.inject.Inject
import timber.log.Timber

/**
 * Formats data from watched_episodes field into list of REST compatible format
 *
 */
class WatchedEpisodeDataMapper @Inject constructor() {
    companion object {
        /**
         * Regex for match entry for [String] - `name-`[Int]`-`[Int]`:`[Int]
         */
        val DATA_PATTERN = Regex("[A-Za-z0-9]+$DATA_SEPARATOR[0-9]+$DATA_SEPARATOR[0-9]+:[0-9]+")

        /**
         * Separator for data parts in data [String]
         */
        const val DATA_SEPARATOR = "-"


        /**
         * Builds the server key, for example showTag "abc", season 2, episode 5 gives "abc-2-5:1";
         * a showTag with non-alphanumeric characters would fail DATA_PATTERN when read back.
         */
        private fun WatchedEpisodeDto.getAsData() =
            "${showTag}${DATA_SEPARATOR}${seasonNo}${DATA_SEPARATOR}${episodeNo}:1"
    }

    /**
     * Maps [WatchedEpisodeResponse] to list of [WatchedEpisodeDto]
     */
    fun toDataModel(watchedEpisodeResponse: WatchedEpisodeResponse?): List<WatchedEpisodeDto> {
        // A null response or missing maps yield an empty result list instead of failing.
        val watchedContinue: Map<String, EpisodeData> = watchedEpisodeResponse?.watchedContinue ?: emptyMap()
        val complete: Map<String, CompleteData> = watchedEpisodeResponse?.complete ?: emptyMap()

        // mapNotNull drops every entry whose lambda returns null, so skipped and malformed entries
        // simply vanish from the list.
        return watchedContinue.mapNotNull { (key, value) ->
            if (value == null || complete.containsKey(key)) {
                //check if episode is not finished and complete episodes are not included
                return@mapNotNull null
            }
            var watchedEpisode: WatchedEpisodeDto? = null
            // Keys that do not fit the pattern are logged below and dropped, never thrown.
            if (key.matches(DATA_PATTERN)) {
                // Splitting on both separators turns "abc-2-5:1" into ["abc", "2", "5", "1"]; only
                // the first three parts are used.
                val parsed = key.split(DATA_SEPARATOR, ":")
                    .map { it.trim() }
                    .filter { it.isNotBlank() }
                if (parsed.size < 4) {
                    Timber.w("Received incorrect data for show: $key")
                } else {
                    val showTag = parsed[0]
                    val seasonNo = parsed[1].toInt()
                    val episodeNo = parsed[2].toInt()
                    watchedEpisode = WatchedEpisodeDto(
                        showTag = showTag,
                        seasonNo = seasonNo,
                        episodeNo = episodeNo,
                        watchedSeconds = value.watchedTime,
                        episodeDuration = value.duration,
                    )
                }
            } else {
                Timber.w("Received incorrect data for show: $key")
            }

            // return
            watchedEpisode
        }
    }

    /**
     * Maps [WatchedEpisodeDto] to [UserActivityRequest]
     *
     * @param token user token
     * @param episode [WatchedEpisodeDto]
     * @return [UserActivityRequest]
     */
    fun toDataSourceModel(token: String, episode: WatchedEpisodeDto): UserActivityRequest {
        // Exactly one of complete and continueData is set, chosen by episode.complete.
        val completeEpisodes = if (episode.complete) mapOf(episode.getAsData() to CompleteData(episode.watchedSeconds)) else null
        // EpisodeDataRequest takes duration first and watched seconds second, positionally, so
        // swapping them would silently corrupt progress.
        val watchedEpisodes = if (episode.complete) null else
            mapOf(
                episode.getAsData() to EpisodeDataRequest(
                    episode.episodeDuration.toInt(),
                    episode.watchedSeconds.toInt()
                )
            )
        return UserActivityRequest(
            token = token,
            continueData = watchedEpisodes,
            complete = completeEpisodes,
        )
    }


}
