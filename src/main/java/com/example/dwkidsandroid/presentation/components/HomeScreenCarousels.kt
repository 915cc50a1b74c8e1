/*
 * Builds the home screen from a list of content rows. GetListOfRow stacks the rows vertically and
 * ends the list with a privacy link. UniversalHomePageSection turns each row into a carousel,
 * chosen by the row's contentType. Each carousel gets click callbacks already bound to its row, so
 * the caller learns the row, the position in it and the clicked show or episode. The hero pager
 * also reports the phone hero image of the current page through onHeroImageUpdated. Rows of type
 * CONTINUE are read as ContinueWatchingEpisode items, and all other rows as lists of Show.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.data.model.content.RowDto.CarouselType
import com.example.dwkidsandroid.domain.model.content.ContinueWatchingEpisode
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.HomeContentRow
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.utils.asImmutableList
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.launch

/**
 * The vertical home feed, with 32dp between sections. The caller owns state, so it can read or
 * restore the scroll position from outside.
 */
@Composable
fun GetListOfRow(
    modifier: Modifier,
    rows: ImmutableList<HomeContentRow<*>>,
    state: LazyListState,
    isWideScreen: Boolean,
    onHeroImageUpdated: (String) -> Unit,
    onPlayButtonClick: (Episode) -> Unit,
    onEpisodeCardClick: (HomeContentRow<*>, Int, Episode) -> Unit,
    onCardClick: (HomeContentRow<*>, Int, Show) -> Unit,
    onPrivacyClick: () -> Unit,
    onCTAClick: () -> Unit,
) {
    LazyColumn(
        modifier.fillMaxHeight(),
        state,
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // Each row is keyed by its position in rows, found with indexOf, and is drawn by
        // UniversalHomePageSection with the row's header as its title.
        items(
            rows,
            key = { row -> rows.indexOf(row) },
            itemContent = { row ->
                UniversalHomePageSection(
                    onHeroImageUpdated = onHeroImageUpdated,
                    onEpisodeCardClick = onEpisodeCardClick,
                    onCTAClick = onCTAClick,
                    isWideScreen = isWideScreen,
                    onPlayButtonClick = onPlayButtonClick,
                    onCardClick = onCardClick,
                    row = row,
                    title = row.header,
                )
            }
        )
        // The privacy link is one extra item added after all rows, so it always sits at the bottom
        // of the feed.
        item {
            getListOfRowPrivacy(
                onPrivacyClick = onPrivacyClick
            )
        }
    }
}

/**
 * Draws a centred, tappable privacy-policy label with 16dp below it; a tap calls onPrivacyClick
 * with no arguments.
 */
@Composable
private fun getListOfRowPrivacy(
    onPrivacyClick: () -> Unit,
) {
    val privacyText = stringResource(R.string.privacy_policy)
    Box(
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(bottom = 16.dp)
    ) {
        Text(
            privacyText,
            Modifier
                .align(Alignment.Center)
                .wrapContentHeight()
                .clickable { onPrivacyClick() },
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@Composable
fun UniversalHomePageSection(
    row: HomeContentRow<*>,
    title: String,
    isWideScreen: Boolean,
    modifier: Modifier = Modifier,
    onHeroImageUpdated: (String) -> Unit,
    onEpisodeCardClick: (HomeContentRow<*>, Int, Episode) -> Unit,
    onPlayButtonClick: (Episode) -> Unit,
    onCardClick: (HomeContentRow<*>, Int, Show) -> Unit,
    onCTAClick: () -> Unit,
) {
    // Only horizontal screen padding is used, and the title and the carousels share it so their
    // left edges line up.
    val contentPadding = PaddingValues(
        horizontal = dimensionResource(R.dimen.padding_screen),
        vertical = 0.dp
    )

    // The element type of row.content is taken from contentType: CONTINUE rows are cast to
    // ContinueWatchingEpisode and every other type to Show. The list that doesn't match the type
    // stays empty, so each branch below gets only the list it uses.
    val continueContent = if (row.contentType == CarouselType.CONTINUE) {
        row.content as List<ContinueWatchingEpisode>
    } else { emptyList() }
    val watchedEpisodes = continueContent
        .asImmutableList()

    val content = if (row.contentType != CarouselType.CONTINUE) {
        row.content as List<Show>
    } else { emptyList() }
    val listOfShow = content
        .asImmutableList()

    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Hero and CTA rows have no visible header; every other type shows the title above its
        // carousel.
        if (row.contentType != CarouselType.HERO && row.contentType != CarouselType.CTA) {
            Text(
                title,
                Modifier
                    .then(contentPadding.let { Modifier.padding(it) })
                    .wrapContentHeight()
                    .fillMaxWidth(),
                style = MaterialTheme.typography.titleMedium
                    .copy(color = Color.White)
            )
        }
        // The gap under the title is 16dp for most rows and none for CTA. A wide hero also gets
        // none. A phone hero gets 64dp plus the status-bar inset, for example 64dp + 24dp = 88dp.
        val space = if (row.contentType == CarouselType.HERO) {
            if (isWideScreen) { 0.dp } else { 64.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding() }
        } else if (row.contentType == CarouselType.CTA) { 0.dp } else { 16.dp }
        Spacer(Modifier.height(space))
        // Each card callback is wrapped to put row in front, turning the carousel's (index, item)
        // into the (row, index, item) form the caller expects. Any type not listed here falls back
        // to the normal carousel.
        when (row.contentType) {
            CarouselType.HERO -> {
                // The all-episodes callback is given a no-op here.
                HeroCarousel(
                    listOfShow = listOfShow,
                    onCardClick = { index, show -> onCardClick(row, index, show) },
                    onPlayButtonClick = onPlayButtonClick,
                    onAllEpisodesButtonClick = { },
                    isWideScreen = isWideScreen,
                    onHeroImageUpdated = onHeroImageUpdated,
                    contentPadding = contentPadding,
                )
            }
            CarouselType.CHARACTERS -> {
                CharactersCarousel(
                    listOfShow = listOfShow,
                    onCardClick = { index, show -> onCardClick(row, index, show) },
                    contentPadding = contentPadding,
                )
            }
            CarouselType.UPCOMING -> {
                SoonHomePageCarousel(
                    listOfShow = listOfShow,
                    onCardClick = { index, show -> onCardClick(row, index, show) },
                    contentPadding = contentPadding,
                )
            }
            CarouselType.CTA -> {
                // This branch needs listOfShow to hold at least one show, because CTAHomePageCard
                // reads its first element.
                CTAHomePageCard(
                    onCTAClick = onCTAClick,
                    listOfShow = listOfShow,
                    contentPadding = contentPadding,
                )
            }
            CarouselType.CONTINUE -> {
                ContinueHomePageCarousel(
                    watchedEpisodes = watchedEpisodes,
                    onEpisodeCardClick = { index, episode -> onEpisodeCardClick(row, index, episode) },
                    contentPadding = contentPadding,
                )
            }
            else -> {
                NormalHomePageCarousel(
                    listOfShow = listOfShow,
                    onCardClick = { index, show -> onCardClick(row, index, show) },
                    contentPadding = contentPadding,
                )
            }
        }
    }
}

/**
 * A plain horizontal row of show cards with 8dp gaps; normalHomePageCarouselItems supplies the
 * items.
 */
@Composable
fun NormalHomePageCarousel(
    onCardClick: (Int, Show) -> Unit,
    modifier: Modifier = Modifier,
    listOfShow: ImmutableList<Show>,
    contentPadding: PaddingValues
) {
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        normalHomePageCarouselItems(
            listOfShow = listOfShow,
            onCardClick = onCardClick
        )
    }
}

@Composable
fun ContinueHomePageCarousel(
    onEpisodeCardClick: (Int, Episode) -> Unit,
    modifier: Modifier = Modifier,
    watchedEpisodes: ImmutableList<ContinueWatchingEpisode>,
    contentPadding: PaddingValues
) {
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Items are emitted by count and keyed by index, so a card's identity follows its slot and
        // not its episode.
        items(
            watchedEpisodes.size,
            key = continueCarouselKey,
            itemContent = { index  -> continueCarouselItem(watchedEpisodes, onEpisodeCardClick, index) }
        )
    }
}

/**
 * Draws one CTA card from the first show's cta fields and ignores any further shows; an empty list
 * fails on listOfShow[0].
 */
@Composable
fun CTAHomePageCard(
    onCTAClick: () -> Unit,
    modifier: Modifier = Modifier,
    listOfShow: ImmutableList<Show>,
    contentPadding: PaddingValues
) {
    // Padding is added to the incoming modifier, so any modifier the caller passed still applies.
    val modifier = modifier
        .padding(contentPadding)
    AdaptiveCTACard(
        headline = listOfShow[0].ctaHeadline,
        subHeadline = listOfShow[0].ctaSubheadline,
        duoImageUrl = listOfShow[0].ctaDuoImageUrl,
        colors = listOfShow[0].ctaColors,
        modifier = modifier,
        onClick = onCTAClick,
    )
}

@Composable
fun SoonHomePageCarousel(
    onCardClick: (Int, Show) -> Unit,
    modifier: Modifier = Modifier,
    listOfShow: ImmutableList<Show>,
    contentPadding: PaddingValues
) {
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        soonHomePageCarouselItems(
            listOfShow = listOfShow,
            onCardClick = onCardClick
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HeroCarousel(
    listOfShow: ImmutableList<Show>,
    onCardClick: (Int, Show) -> Unit,
    onPlayButtonClick: (Episode) -> Unit,
    onAllEpisodesButtonClick: (String) -> Unit,
    contentPadding: PaddingValues,
    isWideScreen: Boolean,
    onHeroImageUpdated: (String) -> Unit
) {
    // The pager starts on page 0 with no offset. It reads the page count from listOfShow.size
    // through a function reference each time it needs it.
    val pagerState = rememberPagerState(
        0,
        0.0f,
        listOfShow::size
    )
    // This scope is tied to the composable; the tablet left-arrow click uses it to run the
    // suspending scroll animation.
    val scope = rememberCoroutineScope()

    // Keyed on pagerState, so the collector starts once and runs until the composable leaves.
    // snapshotFlow emits the current page at the start and again each time it changes, so page 0
    // also reports its image.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                heroCarouselOnCarouselScroll(
                    page = page,
                    listOfShow = listOfShow,
                    onHeroImageUpdated = onHeroImageUpdated
                )
            }
    }

    // On wide screens the pager runs edge to edge; on phones it uses the row padding.
    HorizontalPager(
        state = pagerState,
        contentPadding = if (isWideScreen) { PaddingValues(0.dp) } else contentPadding
    ) { page ->
        val show = listOfShow[page]
        // Most recently watched episode, otherwise the first episode of the show
        val episode = show.seasons
            .flatMap { season -> season.episodes }
            .filter { episode -> episode.watchedTime > 0 }
            .maxWithOrNull(compareBy<Episode>({ it.watchedTime }, { it.episodeNumber }))
            ?: show.seasons
                .flatMap { season -> season.episodes }
                .firstOrNull()

        // The most recently watched episode is found by largest watchedTime, with the higher
        // episodeNumber breaking ties. For example, watched episodes (120, ep 3), (120, ep 5) and
        // (40, ep 1) give ep 5. A show with no episodes at all leaves its page empty.
        if (episode != null) {
            // Tablets get the pad image, a localized subtitle and the page count from pagerState.
            // Both the card and the more-episodes button report the show with its page index.
            if (isWideScreen) {
                TabletHeroCard(
                    imageUrl = show.heropadImageUrl,
                    logoUrl = show.logoImageUrl,
                    title = episode.title,
                    subTitle = stringResource(R.string.episode_with_number_suffix, episode.episodeNumber),
                    description = episode.description,
                    carouselSize = pagerState.pageCount,
                    pageNumber = page,
                    onCardClick = { onCardClick(page, show) },
                    onPlayButtonClick = { onPlayButtonClick(episode) },
                    onMoreEpisodesButtonClick = { onCardClick(page, show) },
                    onLeftArrowClick = { targetPage -> scope.launch { pagerState.animateScrollToPage(targetPage) } }
                )
            } else {
                // Phones get the phone image and a literal "Episode N" subtitle. Card taps and
                // more-episodes taps both report the show with its page index.
                HeroCard(
                    imageUrl = show.herophoneImageUrl,
                    logoUrl = show.logoImageUrl,
                    title = episode.title,
                    subTitle = "Episode ${episode.episodeNumber}",
                    onCardClick = { onCardClick(page, show) },
                    onPlayButtonClick = { onPlayButtonClick(episode) },
                    onMoreEpisodesButtonClick = { onCardClick(page, show) }
                )
            }
        }
    }
}

/**
 * Reports the phone hero image for a page, on tablets as well as phones.
 */
private fun heroCarouselOnCarouselScroll(
    page: Int,
    listOfShow: ImmutableList<Show>,
    onHeroImageUpdated: (String) -> Unit
) {
    // The bounds check drops pages outside listOfShow, such as page 0 of an empty list, so nothing
    // is reported for them.
    if (page in listOfShow.indices) {
        onHeroImageUpdated(listOfShow[page].herophoneImageUrl)
    }
}

/**
 * A horizontal row of character cards with 8dp gaps; charactersCarouselItems fills it.
 */
@Composable
fun CharactersCarousel(
    onCardClick: (Int, Show) -> Unit,
    modifier: Modifier = Modifier,
    listOfShow: ImmutableList<Show>,
    contentPadding: PaddingValues,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        charactersCarouselItems(
            listOfShow = listOfShow,
            onCardClick = onCardClick
        )
    }
}

/**
 * Builds a NormalHomePageCarouselContent for these shows and invokes it on this LazyListScope, so
 * its items go into the calling LazyRow.
 */
fun LazyListScope.normalHomePageCarouselItems(listOfShow: ImmutableList<Show>, onCardClick: (Int, Show) -> Unit) =
    NormalHomePageCarouselContent(listOfShow, onCardClick)(this)

/**
 * Works like normalHomePageCarouselItems, but with SoonHomePageCarouselContent.
 */
fun LazyListScope.soonHomePageCarouselItems(listOfShow: ImmutableList<Show>, onCardClick: (Int, Show) -> Unit) =
    SoonHomePageCarouselContent(listOfShow, onCardClick)(this)

fun LazyListScope.charactersCarouselItems(
    listOfShow: ImmutableList<Show>,
    onCardClick: (Int, Show) -> Unit
) {
    // Items are keyed by showId. Compose needs keys to be unique within the row, so two shows with
    // the same showId would throw. The reported index comes from indexOf, which gives the position
    // of the first equal show.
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

/** Continue cards are keyed by their position in the row. */
val continueCarouselKey: (Int) -> Any = { index -> index }

/**
 * Draws the continue card at index; a click sends that same index together with latestEpisode, not
 * the show.
 */
@Composable
fun continueCarouselItem(
    watchedEpisodes: ImmutableList<ContinueWatchingEpisode>,
    onEpisodeCardClick: (Int, Episode) -> Unit,
    index: Int
) {
    // index always lies within watchedEpisodes, because ContinueHomePageCarousel emits exactly
    // watchedEpisodes.size items.
    val it = watchedEpisodes[index]
    // Season and episode numbers are passed as text, and the remaining minutes are converted with
    // toInt before they reach the card.
    ContinueWatchingCard(
        showImage = it.show.herophoneImageUrl,
        remainingTime = it.latestEpisode.remainingTimeMinutes.toInt(),
        progressPercent = it.latestEpisode.progressPosition,
        seasonNumber = it.latestEpisode.seasonNumber.toString(),
        episodeNumber = it.latestEpisode.episodeNumber.toString(),
        onClick = {
            onEpisodeCardClick(
                index, it.latestEpisode
            )
        }
    )
}
