/*
 * Checks the legal page from both entry points, home's privacy link and the account page, against
 * the policies app.backend serves. Policy titles show first with their sections folded, and
 * tapping a title shows its sections. A policy's rich text carries link annotations.
 */
package com.example.dwkidsandroid.presentation.screens.legal

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.example.dwkidsandroid.AppRun
import com.example.dwkidsandroid.presentation.screens.account.openAccount
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class LegalScreenTest {
    @get:Rule
    val app = AppRun()

    @Test
    fun homesPrivacyLinkShowsThePoliciesFromTheStandInWithSectionsAndLinks() {
        app.start()
        app.compose.onNodeWithText("Privacy policy").performClick()
        app.waitFor("Terms of Use")
        app.compose.onNodeWithText("Privacy Policy").assertExists()
        app.compose.onNodeWithText("Children's Privacy Policy").assertExists()
        // Sections stay hidden until their policy's title is tapped.
        app.compose.onNodeWithText("1. Using the service").assertDoesNotExist()

        app.compose.onNodeWithText("Terms of Use").performClick()
        app.waitFor("1. Using the service")

        // The link part of a policy's rich text carries the URL a tap on it opens.
        val text = app.compose.onNodeWithText("Read the help centre", substring = true, useUnmergedTree = true)
            .fetchSemanticsNode().config[SemanticsProperties.Text].single()
        // The annotation is read over the link's own span. 11 is the length of "help centre", so
        // the range covers exactly those characters.
        val link = text.indexOf("help centre")
        assertEquals(listOf("https://www.streaming.example/help"), text.getStringAnnotations(link, link + 11).map { it.item })
    }

    @Test
    fun theAccountPageOpensTheLegalPage() {
        // openAccount from the account tests logs in and passes the age gate to reach the account
        // page.
        app.openAccount("legal.parent@example.com")
        app.compose.onNodeWithText("Legal").performScrollTo().performClick()
        app.waitFor("Children's Privacy Policy")
    }
}
