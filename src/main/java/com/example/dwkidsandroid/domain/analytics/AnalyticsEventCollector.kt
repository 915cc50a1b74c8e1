/*
 * Turns incoming AnalyticBaseInfo into analytics submissions: onDataReady pairs it with the
 * current user profile to give an event name and payload, which go to the repository as an
 * AnalyticsEventDTO. The outcome is logged, and the supplied scope is then cancelled.
 */
package com.example.dwkidsandroid.domain.analytics

import com.example.dwkidsandroid.data.model.analytics.AnalyticEvent
import com.example.dwkidsandroid.data.model.analytics.AnalyticsEventDTO
import com.example.dwkidsandroid.domain.analytics.AnalyticsManager.AnalyticBaseInfo
import com.example.dwkidsandroid.domain.model.profile.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import timber.log.Timber

internal class AnalyticsEventCollector(
    private val onDataReady: (AnalyticBaseInfo, UserProfile) -> Pair<String, AnalyticEvent>,
    private val manager: AnalyticsManager,
    private val scope: CoroutineScope
) :
    FlowCollector<AnalyticBaseInfo> {
    override suspend fun emit(value: AnalyticBaseInfo) {
        // An empty deviceId skips the value entirely: nothing is sent and the scope stays active.
        if (value.deviceId.isNotEmpty()) {
            val event = onDataReady(value, manager.profileManager.userProfile.value)
            // catch turns a thrown upstream error into a failed Result, so it is logged below
            // instead of propagating.
            manager.analyticsRepository.submitEvent(
                AnalyticsEventDTO(
                    event.first,
                    event.second
                )
            )
                .catch { emit(Result.failure(it)) }
                .collect { result: Result<Unit> ->
                    if (result.isSuccess) {
                        Timber.i("Analytic event sent")
                    } else {
                        Timber.e(result.exceptionOrNull())
                    }
                    // Cancellation follows the first result, whether it succeeded or failed.
                    scope.cancel()
                }
        }
    }
}
