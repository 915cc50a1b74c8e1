/*
 * Single shared analytics route instance with the fixed path /privacy.
 */
package com.example.dwkidsandroid.data.model.analytics

object PrivacyRoute : AnalyticRoute(route = "/privacy")
