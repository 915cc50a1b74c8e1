/*
 * Creates the app's single Room database and hands out its watched-episode DAO.
 */
package com.example.dwkidsandroid.di

import android.content.Context
import androidx.room.Room
import com.example.dwkidsandroid.data.local.database.AppRoomDatabase
import com.example.dwkidsandroid.data.local.database.WatchedEpisodeDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppRoomDatabase {
        // With fallbackToDestructiveMigration, a schema version change that has no migration drops
        // and recreates the tables, so stored watched episodes are erased.
        return Room.databaseBuilder(
            context,
            AppRoomDatabase::class.java,
            "dw-kids_database"
        ).fallbackToDestructiveMigration().build()
    }

    /**
     * The DAO comes from the singleton database, so every consumer shares it.
     */
    @Provides
    @Singleton
    fun provideRoomDao(database: AppRoomDatabase): WatchedEpisodeDao {
        return database.watchedEpisodeListDao()
    }
}
