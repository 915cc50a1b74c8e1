/*
 * Checks home in the launched app against the backend's feed. It covers the logged-out rows and
 * CTA, and the continue row that replaces the CTA once a logged-in user has progress. It also
 * covers where Play and the avatar lead, and the consent banner the SDK raises.
 */
package com.example.dwkidsandroid.presentation.screens.home

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.dwkidsandroid.AppRun
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Home as the launched app shows it, with the stand-in's feed; a tall phone screen shows every row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class HomeScreenTest {
    @get:Rule
    val app = AppRun()

    @Test
    fun loggedOutHomeShowsTheFeedWithHeroEachRowTypeAndTheCta() {
        app.start()
        with(app.compose) {
            onAllNodesWithText("The Hollow Oak").onFirst().assertExists() // hero
            onNodeWithText("Meet the characters").assertExists()
            onNodeWithText("Coming soon").assertExists()
            onNodeWithText("Outdoor adventures").assertExists()
            // Logged out there is no progress, so the continue row must be absent.
            onAllNodesWithText("Keep watching").assertCountEquals(0)
            onNodeWithText("Privacy policy").assertExists()
        }
        // The CTA headline is awaited instead of asserted at once like the rows above.
        app.waitFor(ctaHeadline)
    }

    @Test
    fun loggedInWithProgressShowsTheContinueRowAndNoCta() {
        app.start()
        app.logIn()
        app.watch("wildwoods", 0, 90_000)
        app.waitFor("Keep watching")
        // Once progress exists, the CTA card must be gone.
        app.compose.onAllNodesWithText(ctaHeadline).assertCountEquals(0)
    }

    @Test
    fun playingAnEpisodeOpensTheSignUpPaywallWhenLoggedOutAndAMembersOnlyOneThePaymentPaywallForAFreeUser() {
        app.start()
        app.compose.onAllNodesWithText("Play").onFirst().performClick()
        app.waitFor("Sign up")
        app.compose.onNodeWithText("Log in").assertExists()

        // Back leaves the sign-up paywall for home before logging in.
        app.back()
        app.logIn()
        app.watch("wildwoods", 2, 90_000) // members only; the continue card offers it
        app.waitFor("Keep watching")
        app.clickWhenShown { app.compose.onNodeWithText("S1 E3") }
        app.waitFor("Restore purchase")
        app.compose.onNodeWithText("Subscribe").assertExists()
    }

    @Test
    fun theAvatarOpensTheAgeGateWhenLoggedIn() {
        app.start()
        app.logIn()
        app.compose.onNodeWithContentDescription("Profile picture").performClick()
        app.waitFor("Manage profile") // the age gate's first step, from the profile
    }

    @Test
    fun aConsentBannerTheSdkMakesDueShowsOnHomeOnceAndKeepsTheAnswer() {
        // The banner is made due before start, so it is pending when home first shows.
        OTPublishersHeadlessSDK.makeBannerDue()
        app.start()
        // The banner is an AlertDialog, found through Robolectric's record of the latest dialog.
        val banner = app.await({ ShadowDialog.getLatestDialog() as AlertDialog? }) { it?.isShowing == true }!!
        assertTrue(banner.isShowing)
        // The negative button gives the Reject choice, which the SDK then stores.
        banner.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.compose.waitForIdle()
        assertFalse(banner.isShowing)
        assertEquals("Reject", OTPublishersHeadlessSDK.consentChoice())

        // Closing and starting again relaunches the activity. The latest dialog still being the
        // old one shows that no second banner was made.
        app.scenario.close()
        app.start()
        assertSame(banner, ShadowDialog.getLatestDialog()) // no new banner
    }

    private val ctaHeadline = "Watch all of Star Lab"
}
