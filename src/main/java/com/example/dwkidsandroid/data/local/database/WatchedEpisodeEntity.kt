/*
 * Room entity for one row of the watched-episode table, holding episode metadata plus a
 * currentPosition value.
 */
package com.example.dwkidsandroid.data.local.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "watched_episode_list_table")
data class WatchedEpisodeEntity(
    @PrimaryKey()
    val id: String,
    @ColumnInfo
    val definition: String,
    @ColumnInfo
    val description: String,
    @ColumnInfo
    val duration: Int,
    @ColumnInfo
    val muxAssetId: String,
    @ColumnInfo
    val rating: String,
    @ColumnInfo
    val releaseDate: String,
    @ColumnInfo
    val requiredSubscriptionPlan: String,
    @ColumnInfo
    val title: String,
    @ColumnInfo
    val currentPosition: Long,
    @ColumnInfo
    val seasonNumber: String,
    @ColumnInfo
    val episodeNumber: String,
)
