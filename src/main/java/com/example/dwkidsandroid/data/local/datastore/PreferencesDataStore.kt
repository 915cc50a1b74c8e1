/*
 * Wraps a Preferences DataStore with generic typed writes, removals, a full clear, a value stream
 * and a one-shot presence check. Writes go through edit, so each change is applied atomically;
 * reads derive from the data flow.
 */
package com.example.dwkidsandroid.data.local.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PreferencesDataStore(
    private val dataStore: DataStore<Preferences>
) {
    suspend fun <T> saveToPreferences(
        preferenceKey: Preferences.Key<T>,
        value: T
    ) {
        dataStore.edit { preferences ->
            preferences[preferenceKey] = value
        }
    }

    fun <T> readPreferencesStream(
        preferenceKey: Preferences.Key<T>,
        defaultValue: T
    ): Flow<T> = dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                exception.printStackTrace()
                // Emitting empty preferences makes the map below yield defaultValue rather than
                // ending the stream.
                emit(emptyPreferences())
            }
            else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[preferenceKey] ?: defaultValue
        }
        .distinctUntilChanged()

    suspend fun <T> removePreference(
        preferenceKey: Preferences.Key<T>
    ) {
        dataStore.edit { preferences ->
            preferences.remove(preferenceKey)
        }
    }

    suspend fun clearPreferences() {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }

    suspend fun <T> contains(
        preferenceKey: Preferences.Key<T>
    ): Boolean {
        // Takes only the current snapshot; IO errors here propagate, since no catch is applied.
        return dataStore.data
            .map { preferences ->
                preferences.contains(preferenceKey)
            }
            .first()
    }
}
