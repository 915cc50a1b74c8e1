/*
 * Data holder grouping an id, an Int featureImage and a list of FakeSeason.
 */
package com.example.dwkidsandroid.data.fakedata

data class FakeMovieItem(
    val id: String,
    val featureImage: Int,
    val seasons: List<FakeSeason>
)
