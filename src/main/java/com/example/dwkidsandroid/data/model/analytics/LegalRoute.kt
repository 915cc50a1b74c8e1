/*
 * Supplies the fixed analytics route /legal-details as a single shared object.
 */
package com.example.dwkidsandroid.data.model.analytics

object LegalRoute : AnalyticRoute(
    route = "/legal-details",
)
