/*
 * Declares one suspend call that sends a single analytics event.
 */
package com.example.dwkidsandroid.data.source

import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventDTO

interface AnalyticsDataSource {
    suspend fun sendEvent(event: AnalyticsEventDTO)
}
