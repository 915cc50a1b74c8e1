package com.example.dwkidsandroid.data.repository

import androidx.datastore.preferences.core.Preferences
import com.example.dwkidsandroid.data.source.PreferencesDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Every call passes straight to PreferencesDataSource; this class keeps no state, cache or mapping
 * of its own.
 */
class PreferencesRepositoryImpl @Inject constructor(
    private val preferencesDataSource: PreferencesDataSource
): PreferencesRepository {

    //Inserts a preference into the DataStore.
    override suspend fun <T> saveToPreferences(preferenceKey: Preferences.Key<T>, value: T) {
        preferencesDataSource.saveToPreferences(preferenceKey,value)
    }

    //Gets a preference from the DataStore.
    override fun <T> readPreferencesStream(
        preferenceKey: Preferences.Key<T>,
        defaultValue: T
    ): Flow<T> {
        // The flow comes back unchanged from the data source, which handles the default.
        return preferencesDataSource.readPreferencesStream(preferenceKey,defaultValue)
    }

    //Deletes a preference from the DataStore.
    override suspend fun <T> removePreference(preferenceKey: Preferences.Key<T>) {
       preferencesDataSource.removePreference(preferenceKey)
    }

    override suspend fun clearPreferences() {
        preferencesDataSource.clearPreferences()
    }

    override suspend fun <T> contains(preferenceKey: Preferences.Key<T>): Boolean {
        return preferencesDataSource.contains(preferenceKey)
    }
}
