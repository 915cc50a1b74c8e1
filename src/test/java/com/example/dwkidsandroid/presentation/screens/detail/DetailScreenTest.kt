/*
 * Opens a show's detail from home's All episodes button in the launched app. It checks the
 * seasons, episode cards, watch progress, and where tapping a Free or Members episode leads.
 * openShow waits for the detail and also for home's Meet the characters row to disappear, so later
 * lookups cannot match home's nodes. A wide configuration checks the tablet layout.
 */
package com.example.dwkidsandroid.presentation.screens.detail

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.example.dwkidsandroid.AppRun
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The show's detail, opened from home's first hero page (Wild Woods) in the launched app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class DetailScreenTest {
    @get:Rule
    val app = AppRun()

    private fun openShow() {
        app.compose.onAllNodesWithText("All episodes").onFirst().performClick()
        app.waitFor("Season 1")
        app.compose.waitUntil(20_000) { !app.shown("Meet the characters") } // home has left
    }

    @Test
    fun aShowFromHomeShowsItsSeasonsEpisodesAndProgressAndAFreeEpisodeOpensThePlayer() {
        app.start()
        app.logIn()
        // Two minutes watched on the first episode gives the user activity that the detail shows
        // as a progress bar.
        app.watch("wildwoods", 0, 120_000)
        app.waitFor("Keep watching")
        openShow()
        assertTrue(app.shown("Play S1 E1") && app.shown("Mushroom Rain") && app.shown("Night Owls"))
        // Progress reaches the screen after the episodes show, so the bar is awaited rather than
        // asserted at once.
        app.compose.waitUntil(20_000) { app.compose.onAllNodes(watched).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onAllNodesWithText("Free").onFirst().performClick()
        app.compose.waitUntil(20_000) {
            app.player()?.currentMediaItem?.localConfiguration?.uri.toString().contains("/media/wildwoods-s1e1/")
        }
    }

    @Test
    fun aMembersOnlyEpisodeForAFreeUserOpensThePaymentPaywall() {
        app.start()
        app.logIn()
        openShow()
        // For a logged-in free user, the first Members card leads to the purchase step, the one
        // with Restore purchase.
        app.compose.onAllNodesWithText("Members").onFirst().performClick()
        app.waitFor("Restore purchase")
    }

    @Test
    @Config(qualifiers = "w1280dp-h3000dp")
    fun theTabletLayoutShowsTheSameContentWhenWide() {
        app.start()
        openShow()
        // Only the tablet card shows its title in the Episode N: form.
        app.waitFor("Episode 1: The Hollow Oak") // the tablet episode card
        assertTrue(app.shown("Episode 3: Night Owls"))
    }

    /** An episode's watch progress bar, from the stand-in's user activity. */
    private val watched = SemanticsMatcher("watched") {
        (it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current ?: 0f) > 0f
    }
}
