/*
 * Translates navigation screens into analytics routes: three screens get dedicated routes, listed
 * screens yield null, and every other screen falls back to DefaultRoute.
 */
package com.example.dwkidsandroid.data.model.analytics

import com.example.dwkidsandroid.presentation.navigation.AppScreens

/**
 * Maps AppScreens to AnalyticRoutes. Maps specific routes and returns null for ignored screens.
 */
object AnalyticRoutesMapper {

    private val IGNORED_ROUTES = listOf(
        AppScreens.ContentLockScreen,
        AppScreens.DetailScreen,
        AppScreens.DetailScreenTablet,
        AppScreens.VideoPlayerScreen,
        AppScreens.SplashScreen
    )

    /**
     * The specific cases are checked before the ignore list, so adding AccountScreen to
     * IGNORED_ROUTES would still give AccountRoute.
     */
    fun AppScreens.asAnalyticRoute(): AnalyticRoute? {
        return when (this) {
            AppScreens.AccountScreen -> AccountRoute
            AppScreens.BillingDetailsScreen -> BillingInfoRoute
            AppScreens.LegalScreen -> LegalRoute
            else -> {
                if (this in IGNORED_ROUTES) {
                    null
                } else {
                    // Any unlisted screen, including a newly added one, reports DefaultRoute
                    // rather than null.
                    DefaultRoute
                }
            }
        }
    }
}
