/*
 * Singleton analytics route whose path and referrer string is /account.
 */
package com.example.dwkidsandroid.data.model.analytics

object AccountRoute: AnalyticRoute(route = "/account")
