package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.dwkidsandroid.AppRun
import com.example.dwkidsandroid.data.model.content.RowDto
import com.example.dwkidsandroid.domain.model.content.ContinueWatchingEpisode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The player opened from home in the launched app, for a signed-up user. The stand-in's placeholder
 * media does not decode here, so the player never plays: where a job starts from playback (a pause,
 * the last seconds of an episode), the test makes the call on the screen's view model that the
 * player's listeners make.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class VideoPlayerScreenTest {
    @get:Rule
    val app = AppRun()

    private fun mediaItem() = app.player()?.currentMediaItem

    /** Home's continue card for Wild Woods S1 E2, free and left in its last 30 seconds; S1 E3 is members-only. */
    private fun continueCard(): SemanticsNodeInteraction {
        app.watch("wildwoods", 1, 575_000)
        app.waitFor("Keep watching")
        return app.compose.onNodeWithText("S1 E2")
    }

    @Test
    fun aFreeEpisodePlaysWithTheTokenAndCaptionsAndItsProgressReachesHome() {
        app.start()
        app.logIn()
        app.compose.onAllNodesWithText("Play").onFirst().performClick() // the hero's Wild Woods S1 E1
        app.compose.waitUntil(20_000) { mediaItem() != null }

        // The stand-in hands a non-trailer episode's URL only to a signed-in session's token.
        val item = mediaItem()!!.localConfiguration!!
        assertEquals("${app.backend.baseUrl}media/wildwoods-s1e1/index.m3u8", item.uri.toString())
        assertEquals("${app.backend.baseUrl}captions/wildwoods-s1e1.vtt", item.subtitleConfigurations.single().uri.toString())

        // What the player reports at a pause is posted as user activity and comes back as home's continue row.
        val resumed = runBlocking {
            val episode = app.content.contentModel.first().shows.first { it.showId == "wildwoods" }.seasons[0].episodes[0]
            app.viewModel(VideoViewModel::class.java).saveWatchedEpisode(120_000L, episode)
            withTimeout(20_000) {
                app.content.contentModel.first { model -> model.homeContentRows.any { it.contentType == RowDto.CarouselType.CONTINUE } }
                    .homeContentRows.first { it.contentType == RowDto.CarouselType.CONTINUE }.content as List<*>
            }
        }.single() as ContinueWatchingEpisode
        assertEquals("wildwoods-s1e1", resumed.latestEpisode.mainVideoId)
        assertEquals(120_000L, resumed.latestEpisode.watchedTime)
    }

    @Test
    fun aLockedNextEpisodeShowsThePaywallCardWhoseUpgradeOpensThePaymentPaywall() {
        app.start()
        app.logIn()
        continueCard().performClick()
        app.compose.waitUntil(20_000) { mediaItem() != null }
        // Stopped before the placeholder media's decoding error shows; then the time event the player
        // raises in the episode's last 30 seconds.
        app.scenario.onActivity { app.player()!!.stop() }
        app.viewModel(VideoViewModel::class.java).prepareNextEpisodeState(30_000)
        app.waitFor("Episode 3: Night Owls")
        app.compose.onNodeWithContentDescription("Locked").assertExists()
        app.compose.onNodeWithText("Upgrade").performClick()
        app.waitFor("Restore purchase")
    }

    @Test
    fun aFailedUrlStopsTheSpinnerAndShowsTheError() {
        app.start()
        app.logIn()
        val card = continueCard()
        app.backend.shutdown() // the backend is gone when the player asks for the URL
        card.performClick()
        app.waitFor("Failed to connect")
        app.compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertDoesNotExist()
    }
}
