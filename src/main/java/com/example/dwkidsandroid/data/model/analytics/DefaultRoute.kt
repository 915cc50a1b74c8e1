package com.example.dwkidsandroid.data.model.analytics

/**
 * Default Route.
 */
object DefaultRoute : AnalyticRoute("/")
