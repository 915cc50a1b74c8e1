package com.example.dwkidsandroid.presentation.screens.detail

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.example.dwkidsandroid.presentation.screens.home.HomeTestApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class DetailScreenTest {
    private val app = HomeTestApp()

    @get:Rule
    val rules = app.rules

    /** Opens the first hero page's show, Wild Woods. */
    private fun openShow() {
        app.compose.onAllNodesWithText("All episodes").onFirst().performClick()
        app.waitFor("Season 1")
    }

    @Test
    fun aShowFromHomeShowsItsSeasonsEpisodesAndProgressAndAFreeEpisodeOpensThePlayer() {
        app.start()
        app.logIn()
        app.watch("wildwoods", 0, 90_000)
        app.waitFor("Keep watching")
        openShow()
        app.waitFor("Play S1 E1")
        app.compose.waitUntil(20_000) {
            app.compose.onAllNodes(watched).fetchSemanticsNodes().isNotEmpty()
        }
        app.compose.onAllNodesWithText("Free").onFirst().performClick()
        app.waitForRoute("VideoPlayerScreen")
    }

    @Test
    fun aMembersOnlyEpisodeForAFreeUserOpensThePaymentPaywall() {
        app.start()
        app.logIn()
        openShow()
        app.compose.onAllNodesWithText("Members").onFirst().performClick()
        app.waitForRoute("ContentLockScreen")
        assertEquals("Payment", app.arg("arg_auth_state_"))
    }

    @Test
    @Config(qualifiers = "w1280dp-h3000dp")
    fun theTabletRouteShowsTheSameContentWhenWide() {
        app.start(isWideScreen = true)
        openShow()
        assertEquals("DetailScreenTablet", app.route)
        app.waitFor("Episode 1:")
    }

    private val watched = SemanticsMatcher("watched") {
        (it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current ?: 0f) > 0f
    }
}
