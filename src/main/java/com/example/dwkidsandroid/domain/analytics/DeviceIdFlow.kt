/*
 * Wraps the stored device-id flow so that each empty value is swapped for ANDROID_ID, or for a
 * random UUID when that lookup returns null; non-empty values pass through unchanged.
 */
package com.example.dwkidsandroid.domain.analytics

import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

// Replaces an empty stored device id with ANDROID_ID (or a random UUID) and persists it.
class DeviceIdFlow(
    private val upstream: Flow<String>,
    private val context: Context,
    private val manager: AnalyticsManager
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value ->
            collector.emit(
                value.ifEmpty {
                    (Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                        ?: UUID.randomUUID().toString()).also {
                        // Saving happens before emit, so the stored id and the emitted id are the
                        // same string.
                        manager.preferences.saveToPreferences(
                            AnalyticsManager.DEVICE_ID,
                            it
                        )
                    }
                }
            )
        }
    }
}
