/*
 * Draws a show's detail page from DetailViewModel's uiState. The show comes from SharedViewModel
 * on first composition and is passed to the view model. Each one-off action in the state triggers
 * navigation and is then cleared with handleAction. The whole column is offset by an anchored drag
 * whose handle is the trailer area, and settling at Closed pops the back stack. DetailContent lays
 * out the texts, a play button and the season tabs. TrailerPlayer owns an ExoPlayer whose life
 * follows its place in composition.
 */
package com.example.dwkidsandroid.presentation.screens.detail

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.presentation.components.EpisodeCard
import com.example.dwkidsandroid.presentation.components.ShowDetailsSmallBox
import com.example.dwkidsandroid.presentation.components.ShowTrailerOverlay
import com.example.dwkidsandroid.presentation.components.TabletEpisodeCard
import com.example.dwkidsandroid.presentation.navigation.AppScreens
import com.example.dwkidsandroid.presentation.navigation.NavigationUtils
import com.example.dwkidsandroid.presentation.navigation.SharedViewModel
import com.example.dwkidsandroid.presentation.screens.auth.AuthMainStates
import com.example.dwkidsandroid.ui.theme.ColorsExtra
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * A show's detail: the trailer on top (dragging it down past half the screen closes the screen),
 * the show's texts, the latest watched episode to play, the seasons as tabs and their episodes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DetailScreen(
    navController: NavHostController,
    detailViewModel: DetailViewModel,
    sharedViewModel: SharedViewModel,
    isWideScreen: Boolean
) {
    // If nothing is shared under this key, the show stays unset and the screen draws nothing.
    LaunchedEffect(Unit) {
        sharedViewModel.getSharedData<Show>("selected_show_")?.let(detailViewModel::setShow)
    }
    val uiState by detailViewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the action, so each new action runs once. Because handleAction resets it to None,
    // the same action sent again changes the key and runs again.
    LaunchedEffect(uiState.action) {
        when (val action = uiState.action) {
            is DetailScreenUiState.OpenVideo -> {
                // The string keys must match the ones the reading screen looks up.
                sharedViewModel.shareData(
                    "selected_episode_" to action.episode,
                    "selected_show_episodes" to action.allSeasons,
                    "selected_show_" to action.show,
                )
                NavigationUtils.navigate(navController, AppScreens.VideoPlayerScreen)
            }

            is DetailScreenUiState.RequestPaywall -> if (!action.isAuthorized) {
                // A user who is not signed in starts the auth flow at its default step.
                NavigationUtils.navigate(navController, AppScreens.ContentLockScreen, action.from)
            } else {
                // A signed-in user goes straight to the purchase offer.
                NavigationUtils.navigate(navController, AppScreens.ContentLockScreen, AuthMainStates.Payment, action.from)
            }

            DetailScreenUiState.None -> Unit
        }
        // Runs after every branch, None included, so the action is always cleared.
        detailViewModel.handleAction()
    }

    val controller = rememberSystemUiController()
    LaunchedEffect(controller) {
        // Set once per controller, when the screen first appears.
        controller.setStatusBarColor(Color.Black, darkIcons = false, transformColorForLightContent = BlackColorMapper())
        controller.setNavigationBarColor(ColorsExtra.gray900, darkIcons = false, transformColorForLightContent = GrayColorMapper())
    }

    val dragState = remember {
        // Remembered, so the drag survives recomposition. On release past half the distance to the
        // next anchor, or at 2000 px/s or faster, the drag settles on that anchor.
        AnchoredDraggableState(
            initialValue = DragStates.Open,
            positionalThreshold = { distance -> distance * 0.5f },
            velocityThreshold = { 2000f },
            snapAnimationSpec = tween(),
            decayAnimationSpec = exponentialDecay(),
        )
    }
    // Only a settled Closed value pops, not a drag that passes through it.
    LaunchedEffect(dragState.currentValue) {
        if (dragState.currentValue == DragStates.Closed) navController.popBackStack()
    }
    val scope = rememberCoroutineScope()
    val halfDragDelta = remember { HalfDragDelta() }
    // Returns before any layout while the show is unknown. The effects above are already
    // registered.
    val show = uiState.show ?: return

    Column(
        Modifier
            .fillMaxSize()
            .onSizeChanged { size -> dragState.updateAnchors(DraggableAnchors(DragAnchorsConfigurer(size)), dragState.currentValue) }
            .offset { IntOffset(0, if (dragState.offset.isNaN()) 0 else dragState.offset.roundToInt()) }
            .background(ColorsExtra.solidDark100)
    ) {
        // Kept above the overlay so it can show the playing state and progress that TrailerPlayer
        // reports.
        var trailerPlaying by remember { mutableStateOf(false) }
        var trailerProgress by remember { mutableFloatStateOf(0f) }
        ShowTrailerOverlay(
            trailerProgressPosition = trailerProgress,
            trailerPreviewImageUrl = uiState.trailer?.thumbnailUrl.orEmpty(),
            isTrailerPlaying = trailerPlaying,
            isWideScreen = isWideScreen,
            modifier = Modifier.draggable(
                state = rememberDraggableState { delta -> dragState.dispatchRawDelta(halfDragDelta(delta)) },
                orientation = Orientation.Vertical,
                onDragStopped = { velocity -> scope.launch { dragState.settle(velocity) } }
            ),
            onClose = { navController.popBackStack() }
        ) {
            // With no URL or an empty one, no player is created and only the preview image shows.
            uiState.trailer?.url?.takeIf { it.isNotEmpty() }?.let { url ->
                TrailerPlayer(url, { trailerPlaying = it }, { trailerProgress = it })
            }
        }
        DetailContent(show, uiState.latestEpisode, isWideScreen) { episode -> detailViewModel.openVideo(episode) }
    }
}

@Composable
private fun DetailContent(show: Show, latestEpisode: Episode?, isWideScreen: Boolean, onEpisodeClick: (Episode) -> Unit) {
    // Reset when the show changes. It starts on the latest episode's season, for example index 1
    // for seasons 1, 2 and 3 with the latest in season 2. With no match, -1 is clamped to 0.
    var selectedSeason by remember(show.showId) {
        mutableIntStateOf(show.seasons.indexOfFirst { it.seasonNumber == latestEpisode?.seasonNumber }.coerceAtLeast(0))
    }
    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            Text(show.name, color = ColorsExtra.solidLight100, style = MaterialTheme.typography.headlineMedium)
            Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ShowDetailsSmallBox(show.rating)
            }
            Text(show.description, color = ColorsExtra.solidLight80, style = MaterialTheme.typography.bodyMedium)
        }
        // The play button appears only when there is a latest episode.
        latestEpisode?.let { episode ->
            item {
                Button(
                    onClick = { onEpisodeClick(episode) },
                    colors = ButtonDefaults.buttonColors(ColorsExtra.solidLight100, ColorsExtra.solidDark100)
                ) {
                    Text(stringResource(R.string.detail_play_episode, episode.seasonNumber, episode.episodeNumber))
                }
            }
        }
        item {
            ScrollableTabRow(
                selectedTabIndex = selectedSeason,
                containerColor = Color.Transparent,
                contentColor = ColorsExtra.solidLight100,
                edgePadding = 0.dp,
                indicator = EmptyTabIndicator,
                divider = EmptyTabDivider
            ) {
                show.seasons.forEachIndexed { index, season ->
                    Tab(
                        selected = index == selectedSeason,
                        onClick = TabClickAction({ selectedSeason = it }, index),
                        unselectedContentColor = ColorsExtra.transparentLight50
                    ) {
                        with(TabTitleContent(stringResource(R.string.season_with_number, season.seasonNumber))) { Content() }
                    }
                }
            }
        }
        // getOrNull yields an empty list when the index is out of range, as with a show without
        // seasons.
        items(show.seasons.getOrNull(selectedSeason)?.episodes.orEmpty()) { episode ->
            val image = rememberAsyncImagePainter(episode.episodeThumbWideImageUrl)
            if (isWideScreen) {
                TabletEpisodeCard(
                    episodeImage = image,
                    episodeTitle = episode.title,
                    episodeBannerText = episode.episodeBannerText,
                    tagLine = episode.tagLine,
                    remainingMinutes = episode.remainingTimeMinutes,
                    durationMinutes = TimeUnit.MILLISECONDS.toMinutes(episode.mainVideoDuration.coerceAtLeast(0)),
                    episodeShortDescription = episode.description,
                    episodeNo = episode.episodeNumber.toString(),
                    progressPosition = episode.progressPosition,
                    onCardClick = { onEpisodeClick(episode) },
                    isFree = !episode.membersOnly,
                )
            } else {
                EpisodeCard(
                    episodeImage = image,
                    episodeBannerText = episode.episodeBannerText,
                    tagLine = episode.tagLine,
                    episodeTitle = episode.title,
                    episodeShortDescription = episode.description,
                    episodeNo = episode.episodeNumber.toString(),
                    progressPosition = episode.progressPosition,
                    onCardClick = { onEpisodeClick(episode) },
                    isFree = !episode.membersOnly,
                )
            }
        }
    }
}

/** Plays the trailer muted with no controls; reports playing and progress (0..1) while it plays. */
@Composable
private fun TrailerPlayer(url: String, onPlayingChanged: (Boolean) -> Unit, onProgress: (Float) -> Unit) {
    val context = LocalContext.current
    var playing by remember { mutableStateOf(false) }
    // A new URL builds a new player. The DisposableEffect keyed on the player then releases the
    // old one.
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            volume = 0f
            setMediaItem(MediaItem.fromUri(url))
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing = isPlaying
                onPlayingChanged(isPlaying)
            }
        }
        player.addListener(listener)
        // Removing the listener and releasing the player frees the decoder when the trailer leaves
        // composition.
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }
    // Restarts when playing changes and loops every 500 ms while it is true. An unknown duration
    // is skipped, so nothing is divided by it. Example: 30 000 of 120 000 ms reports 0.25.
    LaunchedEffect(playing) {
        while (playing) {
            if (player.duration > 0) onProgress(player.currentPosition.toFloat() / player.duration)
            delay(500)
        }
    }
    // The view only shows the player, with its controls hidden, so the trailer cannot be paused or
    // scrubbed.
    AndroidView(factory = { PlayerView(it).apply { useController = false; this.player = player } })
}
