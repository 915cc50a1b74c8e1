/*
 * Maps one hand-written content feed through ContentModelDomainMapper with real Show and Season
 * mappers. It checks row order, which rows survive for logged-out and logged-in users, how show
 * ids resolve and how watched data becomes the Continue row. The feed lists its rows out of order
 * (5, 1, 3, 4) and writes its type strings in mixed case.
 */
package com.example.dwkidsandroid.domain.model.mapper.content

import com.example.dwkidsandroid.data.model.content.ContentModelDto
import com.example.dwkidsandroid.data.model.content.RowDto
import com.example.dwkidsandroid.data.model.content.RowDto.CarouselType
import com.example.dwkidsandroid.data.model.watchedepisode.WatchedEpisodeDto
import com.example.dwkidsandroid.domain.model.content.ContinueWatchingEpisode
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.domain.model.profile.SubscriptionInfo.SubscriptionPlanType
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class ContentModelDomainMapperTest {
    private val feed = Gson().fromJson(
        """{"dataversion":"7","rows":[
            {"headline":"More","order":5,"show_ids":"b, a,x","type":"Normal"},
            {"headline":"Top","order":1,"show_ids":"a","type":"hero"},
            {"headline":"Join","order":3,"show_ids":"a","type":"CTA"},
            {"headline":"Keep watching","order":4,"show_ids":"","type":"Continue"}],
          "shows":[
            {"show_id":"a","seasons":[{"number":1,"episodes":[{"number":2},{"number":1}]}]},
            {"show_id":"b","seasons":[{"number":1,"episodes":[{"number":1}]}]}]}""",
        ContentModelDto::class.java
    )
    private val mapper = ContentModelDomainMapper(ShowDomainMapper(SeasonDomainMapper()))

    @Test
    fun loggedOutFeedIsSortedByOrderAndKeepsTheCtaRow() {
        // A null plan is the logged-out case.
        val model = mapper.toDomainModel(feed, null)

        assertEquals("7", model.dataVersion)
        // Rows come out by ascending order: hero 1, CTA 3, Normal 5. The Continue row (order 4) is
        // absent when logged out.
        assertEquals(listOf(CarouselType.HERO, CarouselType.CTA, CarouselType.NORMAL), model.homeContentRows.map { it.contentType })
        // "b, a,x" yields b then a: spaces are ignored, the listed order is kept and the unknown
        // id x is dropped.
        assertEquals(listOf("b", "a"), (model.homeContentRows[2].content as List<*>).map { (it as Show).showId })
    }

    @Test
    fun loggedInFeedDropsTheCtaRowAndBuildsTheContinueRowFromWatchedData() {
        val watched = listOf(
            WatchedEpisodeDto("a", 1, 1, 90, 600), WatchedEpisodeDto("a", 1, 2, 15, 600), WatchedEpisodeDto("b", 1, 1, 30, 600)
        )
        // Watched entries are merged into each show DTO first, and only then is the feed mapped.
        val withWatched = feed.copy(shows = feed.shows.map { ShowDomainMapper.updateWithWatchedEpisodeData(it, watched) })

        val rows = mapper.toDomainModel(withWatched, SubscriptionPlanType.FREE).homeContentRows

        // The Continue row comes last, after the Normal row, even though its order of 4 is lower
        // than 5.
        assertEquals(listOf(CarouselType.HERO, CarouselType.NORMAL, CarouselType.CONTINUE), rows.map { it.contentType })
        assertEquals("Keep watching", rows[2].header)
        // Show a resumes at episode 2 (15 s watched) rather than episode 1 (90 s watched), so the
        // larger watched time does not decide.
        val continueCards = (rows[2].content as List<*>).map { it as ContinueWatchingEpisode }
        // Each show resumes at its latest watched episode, with the seconds read as milliseconds.
        assertEquals(listOf("a" to 2, "b" to 1), continueCards.map { it.show.showId to it.latestEpisode.episodeNumber })
        assertEquals(listOf(15_000L, 30_000L), continueCards.map { it.latestEpisode.watchedTime })
    }

    @Test
    fun aRowWithoutATypeKeyIsANormalRow() {
        val typeless = Gson().fromJson("""{"headline":"More","order":2,"show_ids":"a"}""", RowDto::class.java)
        // Only the typeless row is fed in, so single() also proves the row is not dropped.
        val row = mapper.toDomainModel(feed.copy(rows = listOf(typeless)), null).homeContentRows.single()

        assertEquals(listOf<Any>(CarouselType.NORMAL, ""), listOf(row.contentType, row.typeString))
    }
}
