package com.example.dwkidsandroid.presentation.screens.video

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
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
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The player opened from home in the launched app, for a signed-up user. The stand-in's media plays
 * as long as the episode; the host's clock is run on for the player's position to move.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class VideoPlayerScreenTest {
    @get:Rule
    val app = AppRun()

    private fun uri() = app.player()?.currentMediaItem?.localConfiguration?.uri?.toString()

    private fun position(): Long {
        var position = 0L
        app.scenario.onActivity { position = app.player()?.currentPosition ?: 0L }
        return position
    }

    /**
     * Plays on until [done] holds (at most 15 minutes): the host's clock, which the player follows, and
     * Compose's clock, which runs the screen's countdowns, move on together a second at a time. Each
     * second takes 100 ms of real time, as the app samples the position every 500 ms of real time.
     */
    private fun playUntil(done: () -> Boolean) {
        app.compose.mainClock.autoAdvance = false
        try {
            repeat(900) {
                if (done()) return
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                app.compose.mainClock.advanceTimeBy(1_000)
                Thread.sleep(100)
            }
            assertTrue("not reached while playing", done())
        } finally {
            app.compose.mainClock.autoAdvance = true
        }
    }

    /** Home's continue card for the Wild Woods episode left at [watchedMillis]. */
    private fun continueCard(season: Int, episode: Int, watchedMillis: Long): SemanticsNodeInteraction {
        app.watch("wildwoods", episode - 1, watchedMillis, season - 1)
        app.waitFor("Keep watching")
        return app.compose.onNodeWithText("S$season E$episode")
    }

    /** Opens [continueCard] and waits until the player has the episode. */
    private fun playFromContinueCard(season: Int, episode: Int, watchedMillis: Long) {
        continueCard(season, episode, watchedMillis).performClick()
        app.compose.waitUntil(20_000) { uri()?.contains("/wildwoods-s${season}e$episode/") == true }
    }

    @Test
    fun aFreeEpisodePlaysWithTheTokenAndCaptionsAndItsProgressReachesHome() {
        app.start()
        app.logIn()
        app.compose.onAllNodesWithText("Play").onFirst().performClick() // the hero's Wild Woods S1 E1
        app.compose.waitUntil(20_000) { uri() != null }

        // The stand-in hands a non-trailer episode's URL only to a signed-in session's token.
        assertEquals("${app.backend.baseUrl}media/wildwoods-s1e1/index.m3u8", uri())
        var captions: String? = null
        app.scenario.onActivity { captions = app.player()!!.currentMediaItem!!.localConfiguration!!.subtitleConfigurations.single().uri.toString() }
        assertEquals("${app.backend.baseUrl}captions/wildwoods-s1e1.vtt", captions)

        // Where the user pauses is posted as user activity and comes back as home's continue row.
        playUntil { position() >= 120_000 }
        app.scenario.onActivity { app.player()!!.pause() }
        app.compose.waitForIdle() // the player's listeners report where it stopped
        val resumed = runBlocking {
            withTimeout(20_000) {
                app.content.contentModel.first { model -> model.homeContentRows.any { it.contentType == RowDto.CarouselType.CONTINUE } }
                    .homeContentRows.first { it.contentType == RowDto.CarouselType.CONTINUE }.content as List<*>
            }
        }.single() as ContinueWatchingEpisode
        assertEquals("wildwoods-s1e1", resumed.latestEpisode.mainVideoId)
        assertTrue(resumed.latestEpisode.watchedTime in 120_000L..122_000L)
    }

    @Test
    fun theFullscreenButtonTogglesLandscapeAndPortrait() {
        app.start()
        app.logIn()
        app.compose.onAllNodesWithText("Play").onFirst().performClick()
        app.compose.waitUntil(20_000) { uri() != null }

        app.scenario.onActivity { activity ->
            val fullscreen = activity.findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen)!!
            fullscreen.performClick()
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
            fullscreen.performClick()
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        }
    }

    @Test
    fun theNextEpisodeIsOfferedInTheLast30SecondsAndPlaysAtTheEnd() {
        app.start()
        app.logIn()
        playFromContinueCard(1, 1, 540_000)
        app.waitFor("Start from beginning") // resumed mid-episode
        playUntil { app.shown("Episode 2: Mushroom Rain") }
        assertTrue(position() in 570_000L until 600_000L)
        playUntil { uri()?.contains("/wildwoods-s1e2/") == true }
    }

    @Test
    fun aLockedNextEpisodeShowsThePaywallCardWhoseUpgradeOpensThePaymentPaywall() {
        app.start()
        app.logIn()
        playFromContinueCard(1, 2, 575_000) // S1 E3 is members-only
        playUntil { app.shown("Episode 3: Night Owls") }
        app.compose.onNodeWithContentDescription("Locked").assertExists()
        app.compose.onNodeWithText("Upgrade").performClick()
        app.waitFor("Restore purchase")
    }

    @Test
    fun afterTheShowsLastEpisodeItsDetailShows() {
        app.start()
        app.logIn(paid = true)
        app.compose.onAllNodesWithText("All episodes").onFirst().performClick()
        app.waitFor("Season 2")
        app.compose.onNodeWithText("Season 2").performClick()
        app.waitFor("Spring Again")
        app.compose.onAllNodesWithText("Members")[1].performClick() // S2 E2's card
        app.compose.waitUntil(20_000) { uri()?.contains("/wildwoods-s2e2/") == true }
        assertFalse(app.shown("Season 2"))
        app.scenario.onActivity { app.player()!!.seekTo(590_000) } // the user skips to the last seconds
        playUntil { app.shown("Season 2") } // back on the show's detail once the episode has ended
    }

    @Test
    fun aFailedUrlStopsTheSpinnerAndShowsTheError() {
        app.start()
        app.logIn()
        val card = continueCard(1, 2, 575_000)
        app.backend.shutdown() // the backend is gone when the player asks for the URL
        card.performClick()
        app.waitFor("Failed to connect")
        app.compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertDoesNotExist()
    }
}
