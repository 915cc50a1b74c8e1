package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.dwkidsandroid.domain.model.content.ContinueWatchingEpisode
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.HomeContentRow
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.presentation.screens.home.PrivacySection
import com.example.dwkidsandroid.presentation.theme.ShowRowTitle
import com.google.common.collect.ImmutableList

/**
 * Shows one character card per show in a horizontal row. A click reports the show's position in
 * listOfShow along with the show.
 */
@Composable
fun CharactersCarousel(
    listOfShow: ImmutableList<Show>,
    onCardClick: (Int, Show) -> Unit
) {
    LazyRow() {
        // showId is the item key, so every show in the list needs a distinct showId; Compose
        // rejects duplicate keys. The index sent on click comes from indexOf, which scans the list
        // and returns the first equal entry.
        items(listOfShow, key = Show::showId) { item ->
            CharacterCard(
                imageUrl = item.gridCharacterImageUrl,
                onClick = {
                    onCardClick(
                        listOfShow.indexOf(item), item
                    )
                }
            )
        }
    }
}

@Composable
fun ContinueHomePageCarousel(
    watchedEpisodes: ImmutableList<ContinueWatchingEpisode>,
    onEpisodeCardClick: (Int, Episode) -> Unit
) {
    LazyRow() {
        // Entries are keyed by the episode's mainVideoId, so two entries holding the same latest
        // episode are rejected as duplicate keys.
        items(items = watchedEpisodes, key = { it.latestEpisode.mainVideoId }) {
            ContinueWatchingCard(
                showImage = it.show.herophoneImageUrl,
                remainingTime = it.latestEpisode.remainingTimeMinutes.toInt(),
                progressPercent = it.latestEpisode.progressPosition,
                seasonNumber = it.latestEpisode.seasonNumber.toString(),
                episodeNumber = it.latestEpisode.episodeNumber.toString(),
                onClick = {
                    onEpisodeCardClick(
                        watchedEpisodes.indexOf(it), it.latestEpisode
                    )
                }
            )
        }
    }
}

@Composable
fun GetListOfRow(
    rows: ImmutableList<HomeContentRow<*>>,
    onCardClick: (HomeContentRow<*>, Int, Show) -> Unit,
    onPrivacyClick: () -> Unit
) {
    Box {
        LazyColumn {
            items(
                items = rows,
                key = { rows.indexOf(it) }
            ) { row ->
                val onRowCardClick: (HomeContentRow<*>, Int, Show) -> Unit = { row, index, show ->
                    onCardClick(row, index, show)
                }

                // The cast does not check elements; each row's items must all be Show, or reading
                // one fails.
                @Suppress("UNCHECKED_CAST")
                val shows = row.items as List<Show>

                Column {
                    /*
                    Row Title
                     */
                    Text(
                        text = row.title,
                        color = ShowRowTitle,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.ExtraBold,
                        ),
                        modifier = Modifier
                            .padding(bottom = 10.dp, start = 8.dp)
                    )

                    LazyRow(
                    ) {
                        // Using showId as contentType means item compositions are only reused for
                        // the same show.
                        itemsIndexed(
                            shows,
                            key = { _, show -> show.showId },
                            contentType = { _, show -> show.showId }
                        ) { index, show ->
                            ShowCard(
                                show.posterImageUrl
                            ) {
                                onRowCardClick(row, index, show)
                            }
                        }
                    }

                }
            }

            // The privacy section is a single item after all rows and scrolls with them.
            item {
                PrivacySection { onPrivacyClick() }
            }
        }
    }
}
