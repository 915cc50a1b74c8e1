/*
 * Data holder grouping a season id and title with its FakeEpisode list.
 */
package com.example.dwkidsandroid.data.fakedata

data class FakeSeason(
    val id: String,
    val title: String,
    val episodes: List<FakeEpisode>
)
