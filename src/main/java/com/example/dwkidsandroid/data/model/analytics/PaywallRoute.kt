/*
 * Gives the paywall the analytics route /opening as a single shared object.
 */
package com.example.dwkidsandroid.data.model.analytics

object PaywallRoute : AnalyticRoute(
    route = "/opening",
)
