/*
 * Singleton analytics route whose path is "/terms", built on AnalyticRoute.
 */
package com.example.dwkidsandroid.data.model.analytics

object TermsRoute : AnalyticRoute("/terms")
