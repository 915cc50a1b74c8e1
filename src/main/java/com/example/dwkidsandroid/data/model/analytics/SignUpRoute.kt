/*
 * One shared analytics route object whose route is the fixed path /agegate_kidorparent.
 */
package com.example.dwkidsandroid.data.model.analytics

object SignUpRoute : AnalyticRoute(route = "/agegate_kidorparent")
