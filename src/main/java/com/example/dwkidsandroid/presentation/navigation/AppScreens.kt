package com.example.dwkidsandroid.presentation.navigation

import androidx.navigation.NavController

/**
 * One entry per destination of AppNavigation; each name is the destination's route (before its
 * optional query arguments).
 */
enum class AppScreens {
    SplashScreen,
    HomeScreenNew,
    ContentLockScreen,
    DetailScreen,
    DetailScreenTablet,
    VideoPlayerScreen,
    AccountScreen,
    BillingDetailsScreen,
    LegalScreen;

    companion object {
        /**
         * The screen of a destination's route pattern, e.g. "DetailScreen?arg_...={...}".
         */
        fun asAppScreen(route: String): AppScreens =
            valueOf(route.substringBefore('?').substringBefore('/'))

        /**
         * The route of [screen] for this screen size: the detail screen is DetailScreenTablet on a
         * wide screen.
         */
        fun resolve(screen: AppScreens, isWideScreen: Boolean): String =
            if (screen == DetailScreen && isWideScreen) DetailScreenTablet.name else screen.name

        /**
         * Navigates to [screen] resolved for this screen size, with the analytics arguments.
         */
        fun resolve(
            navController: NavController,
            screen: AppScreens,
            isWideScreen: Boolean,
            vararg analyticArgs: Any
        ) {
            NavigationUtils.navigate(
                navController,
                valueOf(resolve(screen, isWideScreen)),
                *analyticArgs
            )
        }
    }
}
