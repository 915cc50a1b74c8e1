/*
 * Route is /show/ plus showName, so showName abc yields /show/abc.
 */
package com.example.dwkidsandroid.data.model.analytics

class ShowRoute(showName: String) : AnalyticRoute(route = "/show/$showName")
