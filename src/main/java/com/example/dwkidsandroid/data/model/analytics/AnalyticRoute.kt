/*
 * Sealed base for analytics routes; toString, asPath and asReferrer all return the route string.
 */
package com.example.dwkidsandroid.data.model.analytics

sealed class AnalyticRoute(val route: String) {
    override fun toString() = route
    fun asPath() = toString()
    fun asReferrer() = toString()
}
