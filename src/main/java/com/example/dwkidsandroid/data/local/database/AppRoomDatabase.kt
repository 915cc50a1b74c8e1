/*
 * Room database at schema version 2 with one table, the watched-episode entity, reached through
 * its DAO.
 */
package com.example.dwkidsandroid.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [WatchedEpisodeEntity::class], version = 2)
abstract class AppRoomDatabase() : RoomDatabase() {
    abstract fun watchedEpisodeListDao(): WatchedEpisodeDao
}
