/*
 * One shared analytics route object whose route is the fixed path /create-account.
 */
package com.example.dwkidsandroid.data.model.analytics

object SignUpFormRoute : AnalyticRoute(route = "/create-account")
