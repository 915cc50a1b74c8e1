package com.example.dwkidsandroid.presentation

import com.example.dwkidsandroid.AppRun
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start: MainActivity launched from the manifest with the real Hilt graph. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val app = AppRun()

    /** Runs the compose clock for [millis], letting the stand-in's answers arrive. */
    private fun runFor(millis: Long) = repeat((millis / 100).toInt()) {
        app.compose.mainClock.advanceTimeBy(100)
        Thread.sleep(20)
        app.compose.waitForIdle()
    }

    /** Home's hero: the seed feed's first show. */
    private fun homeShown() = app.shown("The Hollow Oak")

    @Test
    fun splashThenHome() {
        app.launch().use {
            runFor(1000)
            assertTrue("home before the splash ended", !homeShown())
            runFor(4000)
            assertTrue("home after the splash", homeShown())
        }
    }

    @Test
    fun deepLinkWithIdOpensHomeAndWithoutIdDoesNot() {
        app.launch("https://www.deeplink-host.example/open?id=42").use {
            runFor(1000)
            assertTrue(homeShown())
        }
        app.launch("https://www.deeplink-host.example/open").use {
            runFor(1000)
            assertTrue(!homeShown())
        }
    }
}
