/*
 * Checks WatchedEpisodeDataMapper in both directions. One test parses the server's
 * watched-progress JSON into WatchedEpisodeDto values. The other turns an Episode, through
 * WatchedEpisodeDomainMapper, into a save request.
 */
package com.example.dwkidsandroid.data.model.mapper

import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeDto
import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeResponse
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.mapper.watchedepisode.WatchedEpisodeDomainMapper
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WatchedEpisodeDataMapperTest {
    private val mapper = WatchedEpisodeDataMapper()

    @Test
    fun readsShowSeasonAndEpisodeFromKeysAndSkipsCompleteAndMalformedOnes() {
        val response = Gson().fromJson(
            """{"continue":{"abc-2-5:1":{"t":600,"d":120},"done-1-1:1":{"t":600,"d":599},"bad:key":{"t":1,"d":1}},
               "complete":{"done-1-1:1":{"t":599}}}""",
            WatchedEpisodeResponse::class.java
        )

        // Only "abc-2-5:1" survives. Its key splits into show, season and episode, "d" becomes the
        // watched 120 and "t" the total 600. "done-1-1:1" is also listed under "complete" and is
        // left out, and "bad:key" cannot be split.
        assertEquals(listOf(WatchedEpisodeDto("abc", 2, 5, 120, 600)), mapper.toDataModel(response))
        // A null response gives an empty list, not an exception.
        assertEquals(emptyList<WatchedEpisodeDto>(), mapper.toDataModel(null))
    }

    @Test
    fun savesThePlayersMillisecondsAsSecondsUnderTheEpisodeKey() {
        val episode = Episode(episodeNumber = 5, showTag = "abc", seasonNumber = 2, mainVideoDuration = 600_000, watchedTime = 120_500)
        val dto = WatchedEpisodeDomainMapper().toDataModel(episode)

        val request = mapper.toDataSourceModel("tok", dto)
        // Through both mappers, 600_000 ms becomes 600 and 120_500 ms becomes 120, not 121, so the
        // fraction of a second is dropped.
        assertEquals(mapOf("abc-2-5:1" to 600), request.continueData?.mapValues { it.value.duration })
        assertEquals(120, request.continueData?.get("abc-2-5:1")?.watchedTime)
        assertNull(request.complete)

        // At 595 of 600 seconds the same episode is sent only under "complete".
        val finished = mapper.toDataSourceModel("tok", WatchedEpisodeDomainMapper().toDataModel(episode.copy(watchedTime = 595_000)))
        assertNull(finished.continueData)
        assertEquals(595L, finished.complete?.get("abc-2-5:1")?.watchedTime)
    }
}
