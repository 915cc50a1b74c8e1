/*
 * Singleton analytics route whose path and referrer string is /agegate.
 */
package com.example.dwkidsandroid.data.model.analytics

object AgeGateRoute: AnalyticRoute(route = "/agegate")
