/*
 * Gives an analytics route of /show/ followed by the given show name.
 */
package com.example.dwkidsandroid.data.model.analytics

class PlayerRoute(showName: String) : AnalyticRoute(route = "/show/$showName")
