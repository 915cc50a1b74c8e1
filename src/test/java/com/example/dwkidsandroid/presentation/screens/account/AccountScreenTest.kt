/*
 * Drives the account page in the launched app through openAccount, which logs a user in on
 * app.backend, starts the app and goes through home's avatar and the parent age gate. The tests
 * cover the free plan's upgrade button, a paid user's next billing date, and logging out. Logging
 * out is checked in the app's profile and against the backend's profile endpoint.
 */
package com.example.dwkidsandroid.presentation.screens.account

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.example.dwkidsandroid.AppRun
import com.example.dwkidsandroid.utils.DateTimeUtils
import java.util.Calendar
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Logs [email] in, launches the app and opens the account page as a parent does: home's avatar,
 * then the age gate ("I'm a parent", a grown-up's birth year).
 */
internal fun AppRun.openAccount(email: String, paid: Boolean = false) {
    logIn(email, paid)
    start()
    compose.onNodeWithContentDescription("Profile picture").performClick()
    waitFor("I'm a parent")
    compose.onNodeWithText("I'm a parent").performClick()
    waitFor("Birth year")
    // Forty years before the current year keeps the entered birth year a grown-up's whatever year
    // the test runs in.
    compose.onNode(hasSetTextAction()).performTextInput("${Calendar.getInstance().get(Calendar.YEAR) - 40}")
    compose.onNodeWithText("Next").performClick()
    // The page counts as open once the logged-in email shows on it.
    waitFor(email)
}

@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    @get:Rule
    val app = AppRun()

    @Test
    fun aFreeUserSeesEmailAndPlanAndTheUpgradeOpensThePaymentPaywall() {
        app.openAccount("free.parent@example.com")
        app.compose.onNodeWithText("Account type: Free").assertExists()
        app.compose.onNodeWithText("Upgrade for $49.99/year").performScrollTo().performClick()
        app.waitFor("Join the adventure")
    }

    @Test
    fun billingDetailsShowTheNextBillingDateOfTheStandInsSubscription() {
        app.openAccount("paid@example.com", paid = true)
        // The paid account's subscription renews one year from now, so the expected date is built
        // the same way and formatted as the app formats billing dates.
        val nextBilling = DateTimeUtils.formatDateTimeBilling(Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.time)
        app.compose.onNodeWithText("Account type: Premium").assertExists()
        app.compose.onNodeWithText("Next payment due $nextBilling").performScrollTo().performClick()
        app.waitFor("Next billing date")
        app.compose.onNodeWithText(nextBilling).assertExists()
    }

    @Test
    fun logOutEndsTheSessionClearsTheTokenAndReturnsHome() {
        app.openAccount("kid.parent@example.com")
        // The token is kept before logging out so it can be tried against the backend afterwards.
        val token = app.profileManager.userProfile.value.token
        app.compose.onNodeWithText("Log out").performScrollTo().performClick()
        app.compose.onNodeWithText("Logout").performClick()
        app.waitFor("All episodes")
        assertEquals("", app.profileManager.userProfile.value.token)
        val profile = Request.Builder().url(app.backend.baseUrl + "kids/user/profile").header("Authorization", token).build()
        // A 401 shows the session ended on the backend too, not only that the app cleared its copy
        // of the token.
        assertEquals(401, OkHttpClient().newCall(profile).execute().code)
    }
}
