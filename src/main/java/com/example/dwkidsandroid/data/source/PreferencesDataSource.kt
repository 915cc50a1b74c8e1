/*
 * Declares typed access to DataStore Preferences entries: a Flow per key, plus suspend checks,
 * saves, single-key removal and clearing everything.
 */
package com.example.dwkidsandroid.data.source

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

interface PreferencesDataSource {

    /**
     * defaultValue stands in for an unset key.
     */
    fun <T> readPreferencesStream(
        preferenceKey: Preferences.Key<T>, defaultValue: T
    ): Flow<T>

    /**
     * Lets a caller tell an unset key from one holding the stream's defaultValue.
     */
    suspend fun <T> contains(preferenceKey: Preferences.Key<T>): Boolean

    suspend fun <T> saveToPreferences(
        preferenceKey: Preferences.Key<T>, value: T
    )

    suspend fun clearPreferences()
    suspend fun <T> removePreference(preferenceKey: Preferences.Key<T>)
}
