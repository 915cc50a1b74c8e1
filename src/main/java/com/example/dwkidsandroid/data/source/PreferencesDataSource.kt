package com.example.dwkidsandroid.data.source

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

interface PreferencesDataSource {

    /**
     * T is bound to Any, so values are non-null; defaultValue stands in for an unset key.
     */
    fun <T : Any> readPreferencesStream(
        preferenceKey: Preferences.Key<T>, defaultValue: T
    ): Flow<T>

    suspend fun <T : Any> contains(preferenceKey: Preferences.Key<T>): Boolean

    suspend fun <T : Any> saveToPreferences(
        preferenceKey: Preferences.Key<T>, value: T
    )

    suspend fun clearPreferences()
    suspend fun <T : Any> removePreference(preferenceKey: Preferences.Key<T>)
}
