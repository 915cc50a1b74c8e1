/*
 * Singleton analytics route whose path and referrer string is /kidsplash.
 */
package com.example.dwkidsandroid.data.model.analytics

object AgeGateDeniedRoute: AnalyticRoute(route = "/kidsplash")
