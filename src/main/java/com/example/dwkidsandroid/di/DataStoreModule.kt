/*
 * Builds two independent Preferences DataStore chains, one qualified @User and one @App, each
 * ending in a PreferencesRepository. Every link is a singleton that asks for the link below it
 * with the same qualifier: file name, DataStore, PreferencesDataStore, PreferencesLocalDataSource,
 * then PreferencesRepositoryImpl. Hilt orders the calls from these parameters, so the declaration
 * order here does not matter, but a wrong or missing qualifier on any parameter would join the two
 * chains or break the graph.
 */
package com.example.dwkidsandroid.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.example.dwkidsandroid.data.local.datastore.PreferencesDataStore
import com.example.dwkidsandroid.data.repository.PreferencesRepository
import com.example.dwkidsandroid.data.repository.PreferencesRepositoryImpl
import com.example.dwkidsandroid.data.source.PreferencesDataSource
import com.example.dwkidsandroid.data.source.local.PreferencesLocalDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    @Provides
    @Singleton
    @User
    fun provideUserPreferencesStore(
        @ApplicationContext appContext: Context,
        @User dataStoreName: String
    ): DataStore<Preferences> = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = { emptyPreferences() },
        ),
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile = { appContext.preferencesDataStoreFile(dataStoreName) }
    )

    @Provides
    @Singleton
    @App
    fun provideAppPreferencesStore(
        @ApplicationContext appContext: Context,
        @App dataStoreName: String
    ): DataStore<Preferences> = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = { emptyPreferences() },
        ),
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile = { appContext.preferencesDataStoreFile(dataStoreName) }
    )

    /**
     * Wraps the qualified DataStore; the data source and repository providers below repeat this
     * pattern one level up.
     */
    @Provides
    @Singleton
    @User
    fun provideUserPreferencesDataStore(
        @User dataStore: DataStore<Preferences>
    ): PreferencesDataStore {
        return PreferencesDataStore(dataStore)
    }

    @Provides
    @Singleton
    @App
    fun provideAppPreferencesDataStore(
        @App dataStore: DataStore<Preferences>
    ): PreferencesDataStore {
        return PreferencesDataStore(dataStore)
    }

    @Provides
    @Singleton
    @User
    fun provideUserPreferencesLocalDataSource(
        @User dataStore: PreferencesDataStore
    ): PreferencesDataSource {
        return PreferencesLocalDataSource(dataStore)
    }

    @Provides
    @Singleton
    @App
    fun provideAppPreferencesLocalDataSource(
        @App dataStore: PreferencesDataStore
    ): PreferencesDataSource {
        return PreferencesLocalDataSource(dataStore)
    }

    @Provides
    @Singleton
    @User
    fun provideUserPreferencesRepository(
        @User dataSource: PreferencesDataSource
    ): PreferencesRepository {
        return PreferencesRepositoryImpl(dataSource)
    }

    @Provides
    @Singleton
    @App
    fun provideAppPreferencesRepository(
        @App dataSource: PreferencesDataSource
    ): PreferencesRepository {
        return PreferencesRepositoryImpl(dataSource)
    }

    /**
     * These names become files under the app's datastore directory through
     * preferencesDataStoreFile. The two must differ, and renaming one starts from an empty file.
     */
    @Provides
    @Singleton
    @App
    fun provideAppDataStoreName(): String {
        return "dwk_data_store"
    }

    @Provides
    @Singleton
    @User
    fun provideUserDataStoreName(): String {
        return "dwk_user_data_store"
    }

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class App

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class User
}
