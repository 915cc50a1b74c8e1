/*
 * Checks the navigation table from two sides. Every route pattern, query placeholders included,
 * must map back through AppScreens.asAppScreen to its own screen. AppScreens.resolve must swap the
 * detail route for its tablet twin only on a wide screen, and leave other screens such as the
 * legal one unchanged.
 */
package com.example.dwkidsandroid.presentation.navigation

import org.junit.Assert.assertEquals
import org.junit.Test

class AppScreensTest {

    @Test
    fun routePatternsMapToTheirScreenAndDetailResolvesBySize() {
        // The detail, tablet detail and player patterns share this query, and each pattern must
        // equal the screen's route exactly, placeholder names and their order included.
        val query = "?arg_analytics_show_column_index={arg_analytics_show_column_index}" +
            "&arg_analytics_show_row_title={arg_analytics_show_row_title}"
        val patterns = mapOf(
            "SplashScreen" to AppScreens.SplashScreen,
            "HomeScreenNew" to AppScreens.HomeScreenNew,
            "ContentLockScreen?arg_auth_state_={arg_auth_state_}" +
                "&arg_paywall_call_from_state={arg_paywall_call_from_state}" to AppScreens.ContentLockScreen,
            "DetailScreen$query" to AppScreens.DetailScreen,
            "DetailScreenTablet$query" to AppScreens.DetailScreenTablet,
            "VideoPlayerScreen$query" to AppScreens.VideoPlayerScreen,
            "AccountScreen/{id}" to AppScreens.AccountScreen,
        )
        patterns.forEach { (route, screen) -> assertEquals(route, screen, AppScreens.asAppScreen(route)) }

        assertEquals("DetailScreenTablet", AppScreens.resolve(AppScreens.DetailScreen, isWideScreen = true))
        assertEquals("DetailScreen", AppScreens.resolve(AppScreens.DetailScreen, isWideScreen = false))
        assertEquals("LegalScreen", AppScreens.resolve(AppScreens.LegalScreen, isWideScreen = true))
    }
}
