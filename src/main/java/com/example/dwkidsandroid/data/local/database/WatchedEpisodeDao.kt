/*
 * Room access to the watched-episode table: reads are Flows that re-emit on table changes, writes
 * suspend.
 */
package com.example.dwkidsandroid.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface WatchedEpisodeDao {
    @Query("SELECT * FROM watched_episode_list_table")
    fun getWatchedEpisodeList(): Flow<List<WatchedEpisodeEntity>>

    /**
     * The title argument is matched against the id primary key; emits null when no row matches.
     */
    @Query("SELECT * FROM watched_episode_list_table WHERE id = :title")
    fun getWatchedEpisode(title: String): Flow<WatchedEpisodeEntity?>

    /**
     * IGNORE leaves an existing row with the same id unchanged, including its currentPosition.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addWatchedEpisodeToList(watchedEpisode: WatchedEpisodeEntity)

    @Query("DELETE FROM watched_episode_list_table")
    suspend fun clearWatchedEpisodeList()

    @Query("DELETE FROM watched_episode_list_table WHERE id = :id")
    suspend fun deleteWatchedEpisode(id: String)
}
