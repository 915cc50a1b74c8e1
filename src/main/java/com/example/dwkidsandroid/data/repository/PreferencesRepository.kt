package com.example.dwkidsandroid.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * Keys are typed DataStore Preferences.Key values, so the key fixes the type T that is read, saved
 * or removed.
 */
interface PreferencesRepository {

    /**
     * Checks if a preference exists
     */
    suspend fun <T> contains(preferenceKey: Preferences.Key<T>): Boolean

    /**
     * Reads a preference value as a stream
     */
    fun <T> readPreferencesStream(
        preferenceKey: Preferences.Key<T>,
        defaultValue: T
    ): Flow<T>

    /**
     * Saves a value to preferences
     */
    suspend fun <T> saveToPreferences(preferenceKey: Preferences.Key<T>, value: T)

    /**
     * Removes a preference item
     */
    suspend fun <T> removePreference(preferenceKey: Preferences.Key<T>)

    /**
     * Clears all preferences
     */
    suspend fun clearPreferences()
}
