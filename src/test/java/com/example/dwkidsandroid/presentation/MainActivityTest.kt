package com.example.dwkidsandroid.presentation

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.dwkidsandroid.stubs.server.BackendStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start: MainActivity launched from the manifest with the real Hilt graph. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn().startForApp()
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun launch(uri: String? = null) = ActivityScenario.launch<MainActivity>(
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .apply { if (uri != null) setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri)) }
    )

    /** Runs the compose clock for [millis], letting the stand-in's answers arrive. */
    private fun runFor(millis: Long) = repeat((millis / 100).toInt()) {
        compose.mainClock.advanceTimeBy(100)
        Thread.sleep(20)
        compose.waitForIdle()
    }

    /** Home's hero: the seed feed's first show. */
    private fun homeShown() = compose.onAllNodesWithText("The Hollow Oak", substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun splashThenHome() {
        launch().use {
            runFor(1000)
            assertTrue("home before the splash ended", !homeShown())
            runFor(4000)
            assertTrue("home after the splash", homeShown())
        }
    }

    @Test
    fun deepLinkWithIdOpensHomeAndWithoutIdDoesNot() {
        launch("https://www.deeplink-host.example/open?id=42").use {
            runFor(1000)
            assertTrue(homeShown())
        }
        launch("https://www.deeplink-host.example/open").use {
            runFor(1000)
            assertTrue(!homeShown())
        }
    }
}
