/*
 * Forwards a screen view to the manager's logScreen, passing the route and the column, row,
 * headline and row type given at construction.
 */
package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.data.model.analytics.AnalyticRoute

internal class ViewTracker(
    private val route: AnalyticRoute,
    private val column: String,
    private val row: String,
    private val rowHeadline: String,
    private val rowType: String,
) : (AnalyticsManager) -> Unit {

    override fun invoke(manager: AnalyticsManager) {
        manager.logScreen(route, column, row, rowHeadline, rowType)
    }
}
