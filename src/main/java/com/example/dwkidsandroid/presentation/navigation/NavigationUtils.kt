/*
 * Builds a route from the screen's name plus its arguments and passes it to a NavController. The
 * content lock screen gets named query parameters chosen by each argument's type, detail and video
 * player screens get four analytics query parameters, and any other screen gets its arguments
 * joined by '/'. It also fetches a Hilt view model scoped to a parent back stack entry.
 */
package com.example.dwkidsandroid.presentation.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_ANALYTICS_SHOW_COLUMN_INDEX
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_ANALYTICS_SHOW_ROW_INDEX
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_ANALYTICS_SHOW_ROW_TITLE
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_ANALYTICS_SHOW_ROW_TYPE
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_AUTH_STATE
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_PAYWALL_CALL_FROM_STATE
import com.example.dwkidsandroid.presentation.screens.auth.AuthMainStates

object NavigationUtils {

    /**
     * With no arguments the route is just the screen name, so DetailScreen navigates to
     * "DetailScreen".
     */
    fun navigate(navController: NavController, screen: AppScreens, vararg arguments: Any) {
        navController.navigate(
            screen.name + if (arguments.isEmpty()) "" else when (screen) {
                // These values are not encoded; an AuthMainStates value plus a CalledFrom value
                // give "?arg_auth_state_=<state>&arg_paywall_call_from_state=<from>".
                AppScreens.ContentLockScreen -> prepareContentLockScreenRoute(arguments)
                AppScreens.DetailScreen,
                AppScreens.DetailScreenTablet,
                AppScreens.VideoPlayerScreen, -> {
                    // Needs at least four arguments, or component4 throws
                    // ArrayIndexOutOfBoundsException; extras are ignored and values are
                    // encoded, so a title with a space or '&' keeps the route intact.
                    val (
                        argShowColumnIndex,
                        argShowRowIndex,
                        argShowRowTitle,
                        argShowRowType
                    ) = arguments
                    "?$ARG_ANALYTICS_SHOW_COLUMN_INDEX=${encode(argShowColumnIndex)}" +
                            "&$ARG_ANALYTICS_SHOW_ROW_INDEX=${encode(argShowRowIndex)}" +
                            "&$ARG_ANALYTICS_SHOW_ROW_TITLE=${encode(argShowRowTitle)}" +
                            "&$ARG_ANALYTICS_SHOW_ROW_TYPE=${encode(argShowRowType)}"
                }
                else -> arguments.joinToString("/", transform = ::encode)
            }
        )
    }

    /**
     * Takes the argument's toString and percent-encodes it, so a '/', '&' or space inside a value
     * stays part of that value.
     */
    private fun encode(argument: Any): String = Uri.encode(argument.toString())

    /**
     * Each argument is turned into name=value by its type, and any other type becomes an empty
     * string that still adds its '&' separator.
     */
    private fun prepareContentLockScreenRoute(arguments: Array<out Any>): String {
        return arguments.joinToString(
            prefix = "?",
            separator = "&",
            transform = { arg ->
                when (arg) {
                    is AuthMainStates -> "$ARG_AUTH_STATE=$arg"
                    is PaywallViewAnalyticsEvent.CalledFrom -> "$ARG_PAYWALL_CALL_FROM_STATE=$arg"
                    else -> ""
                }
            }
        )
    }

    /**
     * Returns the [SharedViewModel] scoped to the "HomeScreenNew" back stack entry,
     * looked up again whenever [navEntry] changes
     */
    @Composable
    fun NavController.getExtrasViewModel(navEntry: NavBackStackEntry): SharedViewModel {
        // Remembering the lookup keyed on navEntry means getBackStackEntry runs again only when
        // the entry changes, not on every recomposition.
        val parentEntry = remember(navEntry) {
            // NavController throws IllegalArgumentException if no "HomeScreenNew" destination is
            // on the back stack.
            getBackStackEntry("HomeScreenNew")
        }
        // Scoping to the parent entry gives every screen under it the same view model instance.
        return hiltViewModel(parentEntry)
    }
}
