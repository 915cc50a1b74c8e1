/*
 * Forwards every preference operation unchanged to a PreferencesDataStore, so
 * PreferencesDataSource is backed by local storage. It adds no caching, validation or error
 * handling of its own.
 */
package com.example.dwkidsandroid.data.source.local

import androidx.datastore.preferences.core.Preferences

import com.example.dwkidsandroid.data.local.datastore.PreferencesDataStore
import com.example.dwkidsandroid.data.source.PreferencesDataSource

import kotlinx.coroutines.flow.Flow

class PreferencesLocalDataSource(
    private val dataStore: PreferencesDataStore
) : PreferencesDataSource {

    /**
     * The shared type parameter T ties the value to its key's type, so a mismatched value fails to
     * compile.
     */
    override suspend fun <T> saveToPreferences(
        preferenceKey: Preferences.Key<T>,
        value: T
    ) {
        dataStore.saveToPreferences(preferenceKey, value)
    }

    override fun <T> readPreferencesStream(
        preferenceKey: Preferences.Key<T>,
        defaultValue: T
    ): Flow<T> {
        return dataStore.readPreferencesStream(preferenceKey, defaultValue)
    }

    override suspend fun <T> removePreference(preferenceKey: Preferences.Key<T>) {
        dataStore.removePreference(preferenceKey)
    }

    override suspend fun clearPreferences() {
        dataStore.clearPreferences()
    }

    /**
     * Reports only whether the key is present, not what value it holds.
     */
    override suspend fun <T> contains(preferenceKey: Preferences.Key<T>): Boolean {
        return dataStore.contains(preferenceKey)
    }
}
