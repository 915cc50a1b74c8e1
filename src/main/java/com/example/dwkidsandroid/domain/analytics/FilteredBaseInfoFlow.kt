/*
 * Passes through only those AnalyticBaseInfo values for which the suspending predicate returns
 * true, keeping upstream order; the predicate runs once per value inside the collecting coroutine.
 */
package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.domain.analytics.AnalyticsManager.AnalyticBaseInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredBaseInfoFlow(
    private val upstream: Flow<AnalyticBaseInfo>,
    private val predicate: suspend (AnalyticBaseInfo) -> Boolean
) : Flow<AnalyticBaseInfo> {
    override suspend fun collect(collector: FlowCollector<AnalyticBaseInfo>) {
        upstream.collect { value ->
            if (predicate(value)) {
                collector.emit(value)
            }
        }
    }
}
