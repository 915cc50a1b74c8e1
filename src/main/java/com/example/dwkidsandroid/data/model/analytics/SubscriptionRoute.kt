/*
 * Singleton analytics route whose path is "/payaftercreate", built on AnalyticRoute.
 */
package com.example.dwkidsandroid.data.model.analytics

object SubscriptionRoute : AnalyticRoute("/payaftercreate")
