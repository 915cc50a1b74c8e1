package com.example.dwkidsandroid.presentation.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.example.dwkidsandroid.presentation.MainActivity
import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.SubscriptionManager
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_ANALYTICS_SHOW_COLUMN_INDEX
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_ANALYTICS_SHOW_ROW_INDEX
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_ANALYTICS_SHOW_ROW_TITLE
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_ANALYTICS_SHOW_ROW_TYPE
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_AUTH_STATE
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_PAYWALL_CALL_FROM_STATE
import com.example.dwkidsandroid.presentation.navigation.NavigationUtils.getExtrasViewModel
import com.example.dwkidsandroid.presentation.screens.account.AccountScreen
import com.example.dwkidsandroid.presentation.screens.billingdetails.BillingDetailsScreen
import com.example.dwkidsandroid.presentation.screens.legal.LegalScreen
import com.example.dwkidsandroid.presentation.screens.auth.ContentLockScreen
import com.example.dwkidsandroid.presentation.screens.detail.DetailScreen
import com.example.dwkidsandroid.presentation.screens.detail.DetailTabletContent
import com.example.dwkidsandroid.presentation.screens.home.HomeScreenNew
import com.example.dwkidsandroid.presentation.screens.splash.SplashScreen
import com.example.dwkidsandroid.presentation.screens.video.VideoPlayerScreen

/**
 * Route pattern of [screen] with the optional query [arguments] NavigationUtils.navigate builds.
 */
private fun routeOf(screen: AppScreens, vararg arguments: String): String =
    screen.name + arguments.joinToString(prefix = "?", separator = "&") { "$it={$it}" }

/**
 * Optional string arguments: a route without them leaves them null.
 */
private fun optionalArguments(vararg arguments: String) = arguments.map {
    navArgument(it) {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

private val contentLockArguments = arrayOf(ARG_AUTH_STATE, ARG_PAYWALL_CALL_FROM_STATE)

/**
 * Arguments of the detail and player routes, read by the analytics of the screen they open.
 */
private val showAnalyticsArguments = arrayOf(
    ARG_ANALYTICS_SHOW_COLUMN_INDEX,
    ARG_ANALYTICS_SHOW_ROW_INDEX,
    ARG_ANALYTICS_SHOW_ROW_TITLE,
    ARG_ANALYTICS_SHOW_ROW_TYPE
)

/**
 * The app's navigation graph: the splash first, then home and the screens it opens. Screens fade
 * in and out; each screen gets its view model from hiltViewModel(), scoped to its back stack entry.
 */
@Composable
fun AppNavigation(
    navHostController: NavHostController,
    deepLinkData: MainActivity.DeepLinkData?,
    isWideScreen: Boolean,
    subscriptionManager: SubscriptionManager,
    showUpdateBanner: Boolean
) {
    NavHost(
        navController = navHostController,
        startDestination = AppScreens.SplashScreen.name,
        enterTransition = Transitions.FADE_IN,
        exitTransition = Transitions.FADE_OUT
    ) {
        composable(AppScreens.SplashScreen.name) {
            SplashScreen(navController = navHostController, isWideScreen = isWideScreen)
        }
        composable(AppScreens.HomeScreenNew.name) { entry ->
            HomeScreenNew(
                navController = navHostController,
                homeViewModel = hiltViewModel(),
                sharedViewModel = navHostController.getExtrasViewModel(entry),
                transition = transition,
                showUpdateAppBanner = showUpdateBanner,
                isWideScreen = isWideScreen
            )
        }
        composable(
            routeOf(AppScreens.DetailScreen, *showAnalyticsArguments),
            arguments = optionalArguments(*showAnalyticsArguments)
        ) { entry ->
            DetailScreen(
                navController = navHostController,
                detailViewModel = hiltViewModel(),
                sharedViewModel = navHostController.getExtrasViewModel(entry),
                isWideScreen = isWideScreen
            )
        }
        composable(
            routeOf(AppScreens.DetailScreenTablet, *showAnalyticsArguments),
            arguments = optionalArguments(*showAnalyticsArguments)
        ) { entry ->
            Column {
                with(DetailTabletContent(navHostController, hiltViewModel(), navHostController.getExtrasViewModel(entry), isWideScreen)) {
                    Content()
                }
            }
        }
        composable(
            routeOf(AppScreens.VideoPlayerScreen, *showAnalyticsArguments),
            arguments = optionalArguments(*showAnalyticsArguments)
        ) { entry ->
            VideoPlayerScreen(
                navController = navHostController,
                videoViewModel = hiltViewModel(),
                sharedViewModel = navHostController.getExtrasViewModel(entry),
                isWideScreen = isWideScreen
            )
        }
        composable(AppScreens.AccountScreen.name) {
            AccountScreen(
                navController = navHostController,
                accountViewModel = hiltViewModel(),
                isWideScreen = isWideScreen,
                subscriptionManager = subscriptionManager
            )
        }
        composable(AppScreens.BillingDetailsScreen.name) {
            BillingDetailsScreen(
                navController = navHostController,
                billingDetailsViewModel = hiltViewModel(),
                isWideScreen = isWideScreen
            )
        }
        composable(AppScreens.LegalScreen.name) {
            LegalScreen(navController = navHostController, legalViewModel = hiltViewModel(), isWideScreen = isWideScreen)
        }
        composable(
            routeOf(AppScreens.ContentLockScreen, *contentLockArguments),
            arguments = optionalArguments(*contentLockArguments)
        ) {
            ContentLockScreen(
                navController = navHostController,
                viewModel = hiltViewModel(),
                subscriptionManager = subscriptionManager,
                isWideScreen = isWideScreen
            )
        }
    }
}
