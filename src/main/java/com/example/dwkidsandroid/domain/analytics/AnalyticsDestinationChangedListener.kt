package com.example.dwkidsandroid.domain.analytics

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import com.example.dwkidsandroid.data.model.analytics.AnalyticRoute
import com.example.dwkidsandroid.data.model.analytics.AnalyticRoutesMapper
import com.example.dwkidsandroid.presentation.navigation.AppScreens

/**
 * This class implements the observer pattern
 * by acting as an "observer" for the [NavController]'s destination changed
 * events, it detects navigation from a route that's defined in [AppScreens]
 * to another one.
 *
 * It then sends an appropriate analytics log to [AnalyticsManager], such that it reports
 * the user destination.
 */
abstract class AnalyticsDestinationChangedListener : OnDestinationChangedListener {

    private var lastKnownRoute: String? = null

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Throws if the destination has no route, so every destination in the graph must declare
        // one.
        val destinationRoute: String = destination.route!!
        // The same route twice in a row is logged once, even when only the arguments differ.
        if (lastKnownRoute == destinationRoute)
            return

        // Stored before mapping, so screens without an analytic mapping also reset this check.
        lastKnownRoute = destinationRoute

        val analyticRoute: AnalyticRoute? = with(AnalyticRoutesMapper) {
            AppScreens.asAppScreen(destinationRoute).asAnalyticRoute()
        }

        // Routes with no analytic mapping are not logged.
        if (analyticRoute != null)
            AnalyticsManager.Default.view(controller.context.applicationContext, analyticRoute)
    }
}
