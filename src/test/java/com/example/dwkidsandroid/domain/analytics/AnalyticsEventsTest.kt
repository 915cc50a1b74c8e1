package com.example.dwkidsandroid.domain.analytics

import android.content.Context
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import com.example.dwkidsandroid.AppRun
import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventNames
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.presentation.components.VideoPlayerEventListener
import com.example.dwkidsandroid.stubs.server.BackendStandIn
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsTest {
    @get:Rule
    val app = AppRun()

    /** Waits (up to 10 s) until the stand-in holds count events of this name. */
    private fun await(name: String, count: Int = 1): List<BackendStandIn.AnalyticsEvent> {
        // The deadline bounds the whole loop. On timeout, the events found so far are returned, so
        // a missing event shows up as a failed single() or assertion in the test rather than here.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Letting Compose go idle before each look gives pending UI work the chance to send
            // its events.
            app.compose.waitForIdle()
            val found = app.backend.analyticsEvents.filter { it.name == name }
            if (found.size >= count || System.currentTimeMillis() > deadline) return found
            Thread.sleep(50)
        }
    }

    private fun BackendStandIn.AnalyticsEvent.text(key: String) = context.get(key).asString

    @Test
    @Config(qualifiers = "w411dp-h3000dp") // home's whole list, the privacy link last
    fun launchesSendTheInstallOnceAndScreenViewsFollowTheUser() {
        app.start()
        val install = await(AnalyticsEventNames.EVENT_APP_INSTALLED).single()
        val home = await(AnalyticsEventNames.EVENT_SCREEN_VIEW).first()
        app.compose.onNodeWithText("Privacy policy").performClick()
        val legal = await(AnalyticsEventNames.EVENT_SCREEN_VIEW, 2).last()
        app.scenario.close()
        // Closing the scenario and starting again is the second launch; the install count checked
        // below must still be one after it.
        app.start()
        val again = await(AnalyticsEventNames.EVENT_SCREEN_VIEW, 3).last() // home again, in a new session

        assertEquals(1, app.backend.analyticsEvents.count { it.name == AnalyticsEventNames.EVENT_APP_INSTALLED })
        assertEquals(listOf("/legal-details", "/"), listOf(legal.text("path"), legal.text("referrer")))
        assertTrue(install.text("did").isNotEmpty())
        // The "did" value is non-empty and identical on the install event, the legal screen view
        // and the second launch's home view.
        assertEquals(listOf(install.text("did"), install.text("did")), listOf(legal.text("did"), again.text("did")))
        // One session while the app stays started; a new start begins a new one.
        assertEquals(home.text("sid"), legal.text("sid"))
        assertNotEquals(legal.text("sid"), again.text("sid"))
    }

    @Test
    fun paywallAndCtaEventsFromTheRunAndThePaidSubscriptionReachTheStandIn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        app.start()
        // Tapping the first Play opens the paywall, which the "Sign up" text confirms.
        app.compose.onAllNodesWithText("Play").onFirst().performClick()
        app.waitFor("Sign up")
        val paywall = await(AnalyticsEventNames.EVENT_PAYWALL_VIEW).single()
        await(AnalyticsEventNames.EVENT_SCREEN_VIEW, 2) // the paywall's view, logged once it stayed 100 ms
        app.compose.onAllNodesWithText("Sign up").onFirst().performClick()
        val cta = await(AnalyticsEventNames.EVENT_LANDING_CTA_CLICK).single()
        // The paid-subscription event is sent directly rather than through the UI, and the lambda
        // supplies the 49.99 price.
        AnalyticsManager.Purchase.subscriptionPaid(context, "bentkey_pass") { 49.99 }
        val paid = await(AnalyticsEventNames.EVENT_SUBSCRIPTION_PAID).single()

        assertEquals(listOf("Sign up", "Paywall", "/opening"), listOf(cta.text("label"), cta.text("location"), cta.text("path")))
        assertEquals(listOf("/opening", "/", "Hero Play Button"), listOf(paywall.text("path"), paywall.text("referrer"), paywall.text("from")))
        // The one price appears twice, as price and as revenue, both read back as text.
        assertEquals(listOf("49.99", "49.99", "bentkey_pass"), listOf(paid.text("price"), paid.text("revenue"), paid.text("planCode")))
    }

    /** A player that only answers what the listeners read. */
    private fun player(playing: Boolean, positionMs: Long, state: Int = Player.STATE_READY) = Proxy.newProxyInstance(
        Player::class.java.classLoader, arrayOf(Player::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "isPlaying" -> playing
            "getPlaybackState" -> state
            "getCurrentPosition", "getContentPosition" -> positionMs
            else -> null
        }
    } as Player

    /**
     * Reports one played segment: a change to playing at fromMs, then a change to paused at toMs,
     * both flagged as is-playing changes.
     */
    private fun VideoPlayerAnalyticsListener.watch(fromMs: Long, toMs: Long) {
        val events = Player.Events(FlagSet.Builder().add(Player.EVENT_IS_PLAYING_CHANGED).build())
        // The proxy returns null for every other Player method, and a null unboxed for a primitive
        // return throws. Listeners may therefore read only the four getters answered here.
        onEvents(player(true, fromMs), events)
        onEvents(player(false, toMs), events)
    }

    @Test
    fun playbackEventsCarryTheWatchedSegments() {
        val listener = VideoPlayerAnalyticsListener(ApplicationProvider.getApplicationContext())
        val episode = Episode(episodeNumber = 2, mainVideoId = "v2", mainVideoDuration = 600_000, showTag = "show", seasonNumber = 1)
        listener.setCurrentEpisode(episode)
        // Two segments on episode 2, 0–30 s and 60–90 s, give the runs below and a playbackLength
        // of 30 + 30 = 60. The 600_000 ms duration is reported as a totalLength of 600.
        listener.watch(0, 30_000)
        listener.watch(60_000, 90_000)
        // Episode 3 carries 40 s of prior watched time and comes out as a continued playback with
        // its own runs. Its episodeId joins showTag, season and episode as "show.1.3".
        listener.setCurrentEpisode(episode.copy(episodeNumber = 3, watchedTime = 40_000))
        listener.watch(40_000, 55_000)
        listener.onPlaybackCanceled(55_000)

        val started = await(AnalyticsEventNames.EVENT_PLAYBACK_STARTED).single()
        assertEquals("[\"0-30\",\"60-90\"]", started.context.get("runs").toString())
        assertEquals(listOf("60", "600", "show.1.2"), listOf(started.text("playbackLength"), started.text("totalLength"), started.text("episodeId")))
        val continued = await(AnalyticsEventNames.EVENT_PLAYBACK_CONTINUED).single()
        assertEquals("[\"40-55\"]", continued.context.get("runs").toString())
        assertEquals("show.1.3", continued.text("episodeId"))
    }

    @Test
    fun aFinishedPlaybackIsNotReportedAsCanceledWhenThePlayerThenGoesIdle() {
        var finished = 0
        var canceled = 0
        val listener = object : VideoPlayerEventListener() {
            override fun onPlaybackFinished(finalTime: Long) { finished++ }
            override fun onPlaybackCanceled(finalTime: Long) { canceled++ }
        }
        val changes = Player.Events(FlagSet.Builder().addAll(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_IS_PLAYING_CHANGED).build())
        listener.onEvents(player(true, 0), changes)
        // STATE_ENDED at 600 s counts as a finish, and the following drop to STATE_IDLE must not
        // add a cancel.
        listener.onEvents(player(false, 600_000, Player.STATE_ENDED), changes)
        listener.onEvents(player(false, 0, Player.STATE_IDLE), changes)

        assertEquals(listOf(1, 0), listOf(finished, canceled))
    }
}
