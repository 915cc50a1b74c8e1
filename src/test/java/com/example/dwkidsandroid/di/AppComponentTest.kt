package com.example.dwkidsandroid.di

import com.example.dwkidsandroid.AppRun
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checked-in component, built by the application from its context, gives working singletons. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    @get:Rule
    val app = AppRun()

    @Test
    fun theComponentGivesAWorkingProfileManagerAndFeed() {
        // Two reads of the property must return the identical object.
        assertSame(app.profileManager, app.profileManager)
        app.logIn("graph@example.com")
        assertEquals("graph@example.com", app.profileManager.userProfile.value.email)

        val model = runBlocking {
            withTimeout(20_000) {
                app.content.fetchContentModel()
                // fetchContentModel starts the load, and the wait ends at the first model that has
                // shows; the surrounding timeout fails the test after 20 s.
                app.content.contentModel.first { it.shows.isNotEmpty() }
            }
        }
        assertTrue(model.shows.any { it.showId == "wildwoods" })
    }
}
