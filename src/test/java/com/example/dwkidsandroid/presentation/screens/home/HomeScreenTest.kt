package com.example.dwkidsandroid.presentation.screens.home

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class HomeScreenTest {
    private val app = HomeTestApp()

    @get:Rule
    val rules = app.rules

    @Test
    fun loggedOutHomeShowsTheFeedWithHeroEachRowTypeAndTheCta() {
        app.start()
        with(app.compose) {
            onAllNodesWithText("Episode 1").onFirst().assertExists() // hero
            onNodeWithText("Meet the characters").assertExists()
            onNodeWithText("Coming soon").assertExists()
            onNodeWithText("Outdoor adventures").assertExists()
            onAllNodesWithText("Keep watching").assertCountEquals(0)
            onNodeWithText("Privacy policy").assertExists()
        }
        app.waitFor(ctaHeadline)
    }

    @Test
    fun loggedInWithProgressShowsTheContinueRowAndNoCta() {
        app.start()
        app.logIn()
        app.watch("wildwoods", 0, 90_000)
        app.waitFor("Keep watching")
        app.compose.onAllNodesWithText(ctaHeadline).assertCountEquals(0)
    }

    @Test
    fun playingAMembersOnlyEpisodeOpensTheSignUpOrThePaymentPaywall() {
        app.start()
        app.compose.onAllNodesWithText("Play").onFirst().performClick()
        app.waitForRoute("ContentLockScreen")
        assertEquals(null, app.arg("arg_auth_state_"))
        assertEquals("HeroPlay", app.arg("arg_paywall_call_from_state"))

        app.nav.popBackStack()
        app.logIn()
        app.watch("wildwoods", 2, 90_000) // members only; the hero and the continue card offer it
        app.waitFor("Keep watching")
        app.compose.onAllNodesWithText("S1 E3").onFirst().performClick()
        app.waitForRoute("ContentLockScreen")
        assertEquals("Payment", app.arg("arg_auth_state_"))
    }

    @Test
    fun theAvatarOpensTheAgeGateWhenLoggedIn() {
        app.start()
        app.logIn()
        app.compose.onNodeWithContentDescription("Profile picture").performClick()
        app.waitForRoute("ContentLockScreen")
        assertEquals("AgeGate", app.arg("arg_auth_state_"))
    }

    private val ctaHeadline = "Watch all of Star Lab"
}
