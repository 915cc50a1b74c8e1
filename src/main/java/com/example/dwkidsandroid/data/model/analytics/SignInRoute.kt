/*
 * One shared analytics route object whose route is the fixed path /login.
 */
package com.example.dwkidsandroid.data.model.analytics

object SignInRoute : AnalyticRoute(route = "/login")
