/*
 * Walks the paywall, sign-up, log-in and purchase flow on screen, tapping buttons by their text in
 * the app launched with BackendStandIn and BillingStandIn. Small helpers wait for a text before
 * acting on it. openAgeGate and openCredentials reach the sign-up steps from home's CTA.
 * openPurchaseStep logs in, records progress on a members-only episode and opens it from the
 * continue row. Each test first clears the billing's owned purchases, so one test's purchase does
 * not reach the next.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.android.billingclient.api.BillingStandIn
import com.example.dwkidsandroid.AppRun
import com.example.dwkidsandroid.stubs.server.BackendStandIn
import com.example.dwkidsandroid.utils.DateTimeUtils
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The paywall / sign-up / log-in / purchase flow as a user meets it: the app launched with its own
 * Hilt graph and the backend and billing stand-ins, ContentLockScreen reached from home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ContentLockScreenTest {
    @get:Rule
    val app = AppRun()
    private val compose get() = app.compose
    private val year = Calendar.getInstance().get(Calendar.YEAR)
    private val cta = "Watch all of Star Lab"
    private val landing = "Unlock a new adventure"

    /**
     * Owned purchases persist across tests, so clearing them keeps restore and the single() checks
     * limited to this test's purchase.
     */
    @Before
    fun noOwnedPurchases() = BillingStandIn.ownedPurchases.clear()

    /** Taps the button showing [text] once it shows (the last one: steps slide in after the one they replace). */
    private fun tap(text: String) {
        app.waitFor(text)
        // Matching text and a click action together skips plain labels with the same words. onLast
        // picks the incoming step while the one it replaces is still on screen.
        compose.onAllNodes(hasText(text) and hasClickAction()).onLast().performClick()
    }

    /** Taps the text link [link] where it starts: Robolectric's text metrics map a tap only to a line's ends. */
    private fun tapLink(link: String) = compose.onNodeWithText(link).performTouchInput { click(centerLeft + Offset(1f, 0f)) }

    private fun type(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    /**
     * This waits up to 20 s for the text to leave, so the next wait cannot be satisfied by the
     * screen that is being replaced.
     */
    private fun waitGone(text: String) = compose.waitUntil(20_000) { !app.shown(text) }

    /** From home's CTA card to the age gate of the sign-up. */
    private fun openAgeGate() {
        app.start()
        tap(cta)
        tap("Sign up")
        tap("I'm a parent")
        app.waitFor("Please enter your year of birth")
    }

    private fun enterBirthYear(birthYear: Int) {
        type("Birth year", "$birthYear")
        tap("Next")
    }

    private fun openCredentials() {
        openAgeGate()
        enterBirthYear(year - 40)
        app.waitFor("Create your account")
    }

    @Test
    fun theFlowOpensFromTheCtaTheAvatarAndALockedEpisode() {
        app.start()
        // Every opener runs from home and every round ends back on home, so the next opener starts
        // from the same screen.
        val openers = listOf(
            { tap(cta) },
            { app.clickWhenShown { compose.onNodeWithContentDescription("Log in") } }, // the avatar, logged out
            { app.clickWhenShown { compose.onAllNodesWithText("Play").onFirst() } }, // the hero's episode, logged out
        )
        for (open in openers) {
            open()
            app.waitFor(landing)
            // Skip leaves the landing without signing up. Waiting for the landing to go keeps the
            // home check from running while it still shows.
            tapLink("Skip")
            waitGone(landing)
            app.waitFor("All episodes")
        }
    }

    @Test
    fun signingUpThroughTheStepsReachesThePurchaseStepAndTheBackendHoldsTheAge() {
        openCredentials()
        type("Email", "parent@mail.example")
        type("Password", "Secret#123")
        tap("Create account")
        app.waitFor("Restore purchase")
        // The backend stores the age the app sends, here forty, worked out from the birth year
        // entered.
        assertEquals(40, app.backend.account("parent@mail.example")!!.age)
    }

    @Test
    fun anUnderAgeBirthYearGivesTheRestrictedStepAndTryAgainGoesBack() {
        openAgeGate()
        enterBirthYear(year - 10)
        app.waitFor("You need to be a grown-up to continue")
        tap("Try again")
        app.waitFor("Please enter your year of birth")
        // A year too long for a number is no grown-up's either.
        waitGone("You need to be a grown-up to continue")
        // Eleven digits exceed Int's maximum of 2147483647, and the age gate still answers with
        // the restricted step.
        type("Birth year", "12345678901")
        tap("Next")
        app.waitFor("You need to be a grown-up to continue")
    }

    @Test
    fun aWrongPasswordShowsTheIncorrectLoginError() {
        app.register("login@mail.example", "Secret#123")
        app.start()
        tap(cta)
        tap("Log in")
        app.waitFor("Forgot password?")
        type("Email", "login@mail.example")
        type("Password", "Wrong#123")
        tap("Log in")
        app.waitFor("Incorrect email or password")
    }

    private val buyer = "buyer@mail.example"
    private val plan get() = app.profileManager.userProfile.value.planType

    /** Logged in on the free plan, a members-only episode's continue card opens the purchase step. */
    private fun openPurchaseStep() {
        app.start()
        app.logIn(buyer)
        // Progress on episode index 2, the third episode, puts it in the continue row, where its
        // card reads S1 E3.
        app.watch("wildwoods", 2, 90_000)
        app.waitFor("Keep watching")
        compose.onAllNodesWithText("S1 E3").onFirst().performClick()
        app.waitFor("Restore purchase")
    }

    @Test
    fun buyingWhileBillingAnswersUnpaidEndsWithoutAPurchaseOnThePurchaseStep() {
        openPurchaseStep()
        tap("Subscribe")
        // Without a payNextBillingFlow call, billing answers unpaid, and the app shows that as a
        // cancelled purchase.
        app.waitFor("Purchase cancelled by user")
        tap("OK")
        waitGone("Purchase cancelled by user")
        app.waitFor("Restore purchase")
        // No token reached the backend and the plan stays free.
        assertEquals(emptyList<String>(), app.backend.account(buyer)!!.purchaseTokens)
        assertEquals(BackendStandIn.FREE, plan)
    }

    @Test
    fun aTestsPurchaseIsConfirmedAndShowsTheNextBillingDateOnePeriodOnThenTheEpisodePlays() {
        openPurchaseStep()
        BillingStandIn.payNextBillingFlow()
        tap("Subscribe")
        app.waitFor("Your purchase is confirmed.")
        val purchase = BillingStandIn.ownedPurchases.single()
        // The expected date is one year after the purchase's own time, formatted as the app
        // formats billing dates.
        val nextBilling = Calendar.getInstance().apply { timeInMillis = purchase.purchaseTime; add(Calendar.YEAR, 1) }
        app.waitFor("Your next billing date is " + DateTimeUtils.formatDateTimeBilling(nextBilling.time))
        assertEquals(listOf(purchase.purchaseToken), app.backend.account(buyer)!!.purchaseTokens)
        // The confirmation text can show before the plan change and the acknowledgement land, so
        // both are awaited here.
        compose.waitUntil(20_000) { plan == BackendStandIn.PAID && BillingStandIn.ownedPurchases.single().isAcknowledged }

        tap("Start watching")
        app.waitFor("Keep watching")
        app.clickWhenShown { compose.onAllNodesWithText("S1 E3").onFirst() }
        compose.waitUntil(20_000) {
            // The player holding this episode's media URL shows that the paid plan now unlocks it.
            app.player()?.currentMediaItem?.localConfiguration?.uri.toString().contains("media/wildwoods-s1e3/")
        }
    }

    @Test
    fun restoreFindsAPurchaseTheDeviceOwns() {
        openPurchaseStep()
        // A purchase the device already owns, made without any billing flow, so restore must find
        // it and send its token to the backend.
        val owned = BillingStandIn.ownPurchase("bentkey_pass")
        tap("Restore purchase")
        app.waitFor("Your purchase is confirmed.")
        assertEquals(listOf(owned.purchaseToken), app.backend.account(buyer)!!.purchaseTokens)
    }

    @Test
    fun declineClosesTheFlow() {
        openPurchaseStep()
        tap("Not now")
        waitGone("Restore purchase")
        app.waitFor("Keep watching")
    }
}
