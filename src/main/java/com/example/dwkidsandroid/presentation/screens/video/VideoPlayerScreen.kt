/*
 * Runs the full-screen episode player: on entry it reads the selected episode, seasons and show
 * from the shared view model, switches the activity to landscape and asks VideoViewModel to start
 * that playlist, leaving the screen if any of the three is missing. The view model's uiState then
 * drives everything. Its one-shot action is handled in an effect (leave, start another player,
 * open the content lock screen) and acknowledged with handleActions. Its isLoading, error,
 * minimized and episodeState fields choose between a spinner, a snackbar, or the resizable
 * PlayerView with next-episode, end-of-show and recap overlays. A shared isTopBarVisible state,
 * fed through the player's controller-visibility callback, shows or hides the top bar.
 */
package com.example.dwkidsandroid.presentation.screens.video

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent
import com.example.dwkidsandroid.data.model.analytics.PlayerRoute
import com.example.dwkidsandroid.domain.analytics.AnalyticsManager
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.Season
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.domain.useCases.AuthorizedOnly
import com.example.dwkidsandroid.domain.useCases.Available
import com.example.dwkidsandroid.domain.useCases.VideoLockedReason
import com.example.dwkidsandroid.presentation.components.BaseOutlinedButton
import com.example.dwkidsandroid.presentation.components.CardPlayButton
import com.example.dwkidsandroid.presentation.components.CircularProgressBar
import com.example.dwkidsandroid.presentation.components.PagerLineIndicators
import com.example.dwkidsandroid.presentation.components.VideoPlayerManager
import com.example.dwkidsandroid.presentation.navigation.AppScreens
import com.example.dwkidsandroid.presentation.navigation.NavigationUtils
import com.example.dwkidsandroid.presentation.navigation.SharedViewModel
import com.example.dwkidsandroid.presentation.screens.auth.AuthMainStates
import com.example.dwkidsandroid.ui.theme.ColorsExtra
import com.example.dwkidsandroid.utils.asImmutableList
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

// Starts the video on entry, handles back presses, collects the UI state and
// subscription result, and lays out the player, the loading and error states,
// the next episode states and the top bar.
@Composable
fun VideoPlayerScreen(
    navController: NavHostController,
    videoViewModel: VideoViewModel,
    sharedViewModel: SharedViewModel,
    isWideScreen: Boolean
) {

    // The context is cast to Activity below to read and change requestedOrientation, both in the
    // start-up effect and in the back handler.
    val context = LocalContext.current

    // Keyed on Unit, so this runs once when the screen enters composition and not on later
    // recompositions; the three keys read here are the same ones written by the StartNewShow
    // branch further down.
    LaunchedEffect(Unit) {
        val episode = sharedViewModel.getSharedData<Episode>("selected_episode_")
        val allSeasons = sharedViewModel.getSharedData<List<Season>>("selected_show_episodes")
        val show = sharedViewModel.getSharedData<Show>("selected_show_")

        // All three values are needed to build the playlist; if any one is null the player has
        // nothing to start, so the screen logs and pops itself instead of showing an empty player.
        if ((show != null) && (allSeasons != null) && (episode != null)) {

            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            // Called after the orientation request so that playback starts with the activity
            // already asked to be in landscape.
            videoViewModel.setCurrentPlaylistAndStartEpisode(allSeasons, episode, show)

        } else {

            Timber.e("Missing info for main videoplayer!")
            // Returns to the previous back stack destination; the rest of this composable may
            // still compose once before the pop takes effect.
            navController.popBackStack()

        }
    }

    // Starts true so the top bar is visible on entry; the same MutableState object is handed to
    // the controller-visibility callback and to PlayerEpisodeStates, which share it.
    val isTopBarVisible = remember { mutableStateOf(true) }
    // Laid-out size of the outer box in pixels. It is Zero until the first layout pass, so the
    // full-size player targets 0 dp until then and then animates up to the real size.
    val outerSize = remember { mutableStateOf(IntSize.Zero) }

    // The enabled flag is read during composition, so it reflects the orientation at the last
    // recomposition. While it is landscape, back only releases the forced orientation (BEHIND)
    // instead of leaving; once a recomposition sees a different orientation, back falls through to
    // normal navigation.
    BackHandler(enabled = (context as Activity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
    }

    // Applied on every recomposition, so the system bars are hidden again each time this screen
    // recomposes.
    val systemUiController = rememberSystemUiController()
    systemUiController.isSystemBarsVisible = false

    // Collection pauses while the lifecycle is below STARTED, so actions are not processed while
    // the screen is in the background.
    val uiState = videoViewModel.uiState.collectAsStateWithLifecycle()

    // Another screen can write a boolean under "subscription_result_" into this entry's
    // savedStateHandle; until then the flow reports false.
    navController.currentBackStackEntry?.let { backStackEntry ->
        val subscriptionResult by backStackEntry
            .savedStateHandle
            .getStateFlow("subscription_result_", false)
            .collectAsStateWithLifecycle()

        // Keyed on the value, so handleSubscription runs once with the initial false and again
        // every time the stored result changes.
        LaunchedEffect(subscriptionResult) {
            videoViewModel.handleSubscription(subscriptionResult)
        }
    }

    // Keyed on the action, so each new action runs this once. handleActions is called after the
    // branch body, which means a change of action that cancels this effect mid-delay also skips
    // handleActions for the cancelled run.
    LaunchedEffect(uiState.value.action) {
        val action = uiState.value.action

        when (action) {

            is VideoUiState.GenericError -> {
                // Keeps the GenericError action in place for 3 seconds, during which the error
                // branch below shows the snackbar; only after the delay is handleActions reached.
                delay(3000)
            }

            is VideoUiState.OpenShowScreen -> {
                navController.popBackStack()
            }

            is VideoUiState.StartNewShow -> {
                // Writes the same keys the start-up effect reads, so the next player destination
                // finds the new episode, seasons and show when it starts.
                sharedViewModel.shareData(
                    "selected_episode_" to action.episode,
                    "selected_show_episodes" to action.allSeasons,
                    "selected_show_" to action.show
                )

                // With launchSingleTop set only on wide screens, a player already at the top of
                // the stack is not stacked again there; on other screens each new show pushes
                // another player entry.
                navController.navigate(
                    "VideoPlayerScreen",
                    {
                        launchSingleTop = isWideScreen
                    }
                )
            }

            is VideoUiState.PremiumRequired -> {
                Timber.d("Premium required")


                // AuthorizedOnly opens the lock screen in its Initial auth state; any other reason
                // opens it in Payment, both reported as coming from the autoplay paywall.
                NavigationUtils.navigate(
                    navController,
                    AppScreens.ContentLockScreen,
                    if (action.reason is AuthorizedOnly) {
                        AuthMainStates.Initial
                    } else {
                        AuthMainStates.Payment
                    },
                    PaywallViewAnalyticsEvent.CalledFrom.AutoplayPaywall
                )
            }

            else -> Timber.d("It looks like there's some kind of action left unhandled - ${uiState.value.action}")
        }

        videoViewModel.handleActions()
    }

    // Black full-size backdrop so letterboxing around the video and the loading and error states
    // all sit on black.
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = Color.Black
    ) {
        // Records its own size on every layout pass; ResizableVideoPlayer uses that size as the
        // full-screen target for its width and height animation.
        Box(
            modifier = Modifier
                .background(Color.Black)
                .onGloballyPositioned { coordinates ->
                    outerSize.value = coordinates.size
                },
            contentAlignment = Alignment.TopStart,
        ) {

            // Loading takes priority over error, and error over the player. In both of the first
            // two branches the player is not composed, so VideoPlayer's dispose step runs and
            // releases the player manager.
            if (uiState.value.isLoading) {

                Column(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 2.dp,
                            bottom = 0.dp
                        )
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressBar()
                }

            } else if (uiState.value.action is VideoUiState.GenericError) {

                // Error state: a centered column holding only the snackbar host that shows the
                // action's message.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 2.dp,
                            bottom = 0.dp
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Remembered inside this branch, so the host and scope are new each time the
                    // error branch is entered and are dropped when it is left.
                    val snackbarHostState = remember { SnackbarHostState() }
                    val scope = rememberCoroutineScope()

                    // The branch condition has just checked that the action is a GenericError, so
                    // the non-null assertion holds for this composition.
                    val errorMessage = uiState.value.action!!.message

                    // Keyed on the message, so the same text is shown once per entry into this
                    // branch and again only if the message changes.
                    LaunchedEffect(errorMessage) {
                        scope.launch {
                            snackbarHostState.showSnackbar(errorMessage)
                        }
                    }

                    SnackbarHost(
                        hostState = snackbarHostState,
                        modifier = Modifier.padding(vertical = 12.dp),
                        snackbar = { snackbarData ->
                            Snackbar(snackbarData = snackbarData)
                        }
                    )
                }

            } else {

                // Aligned to the top end so that, when minimized, the small player sits in the
                // top-right corner with the padding added by ResizableVideoPlayer.
                ResizableVideoPlayer(
                    modifier = Modifier.align(Alignment.TopEnd),
                    videoPlayerManager = videoViewModel.videoPlayerManager,
                    systemUiController = systemUiController,
                    outerSize = outerSize.value,
                    isPlayerMinimized = uiState.value.isPlayerMinimized,
                    shouldShowVideo = uiState.value.shouldShowVideo,
                    episodeState = uiState.value.episodeState,
                    onControlsVisibilityChange = remember(isTopBarVisible, uiState) {
                        // Both keys are State objects whose identity does not change, so this
                        // callback object is built once and keeps reading the latest uiState and
                        // visibility through them.
                        VideoPlayerScreenTopBarVisibility(uiState, isTopBarVisible)
                    },
                    clearEpisodeState = remember(videoViewModel) { VideoPlayerScreenClearEpisodeState(videoViewModel) }
                )

                // Overlays appear when the player is minimized (next-episode and end-of-show
                // states) or when the episode is a recap, fading in and out.
                AnimatedVisibility(
                    visible = uiState.value.isPlayerMinimized || uiState.value.episodeState == RecapEpisode,
                    enter = fadeIn(),
                    exit = fadeOut(),
                    label = "player next episode states animation"
                ) {
                    // Drawn after the player in the same Box; the minimized player's zIndex keeps
                    // it above this overlay.
                    PlayerEpisodeStates(
                        videoViewModel = videoViewModel,
                        state = uiState.value,
                        isTopBarVisible = isTopBarVisible,
                        context = context
                    )
                }
            }

            // Outside the if/else, so the top bar can show over the loading, error and player
            // states alike; it slides up by its own full height when hidden.
            AnimatedVisibility(
                visible = isTopBarVisible.value,
                enter = slideInVertically(initialOffsetY = { -it }),
                exit = slideOutVertically(targetOffsetY = { -it })
            ) {
                PlayerTopBar(
                    state = uiState.value,
                    navController = navController
                )
            }

        }
    }
}

/**
 * Sizes a box that animates over 300 ms between the outer box size and a 190 by 100 dp corner
 * window, and puts the PlayerView inside it. Controller-visibility changes are forwarded to the
 * caller and also clear a recap episode when the controls hide. While minimized and showing video
 * it adds corner padding, rounded clipping, a raised zIndex, a bottom gradient, and a 50 dp tap
 * target that calls clearEpisodeState.
 */
@Composable
fun ResizableVideoPlayer(
	videoPlayerManager: VideoPlayerManager,
	systemUiController: SystemUiController,
	outerSize: IntSize,
	isPlayerMinimized: Boolean,
	shouldShowVideo: Boolean,
	episodeState: VideoEpisodeState,
	onControlsVisibilityChange: (Boolean) -> Unit,
	clearEpisodeState: () -> Unit,
	modifier: Modifier = Modifier,
) {
	// Passed down so VideoPlayer can create its PlayerView with this context.
	val context = LocalContext.current
	
	// Remember whether this is a recap episode for conditional logic
	val shouldResetState = remember(episodeState) {
		// episodeState is a plain parameter, so derivedStateOf does not track it; the remember key
		// recreates the holder on every change, and the callback below reads .value at the moment
		// the controls hide.
		derivedStateOf { episodeState is RecapEpisode }
	}

	// Built once; the gradient runs from transparent at the top to black at the bottom of the
	// minimized player.
	val videoOverlayGradient = remember {
		Brush.verticalGradient(
			0f to Color.Transparent,
			1f to Color.Black,
		)
	}
	
	// Width and height follow the outer box size, or shrink to a fixed size when minimized.
	val width by animateDpAsState(
		targetValue =
			if (!isPlayerMinimized)
				with(LocalDensity.current) { outerSize.width.toDp() }
			else
				190.dp,
		animationSpec = tween(300),
		label = ""
	)
	// Full-size targets convert outerSize pixels to dp. For example, 2400 by 1080 px at density
	// 2.625 gives about 914.3 by 411.4 dp; minimizing animates both values toward 190 by 100 dp
	// over 300 ms.
	val height by animateDpAsState(
		targetValue =
			if (!isPlayerMinimized)
				with(LocalDensity.current) { outerSize.height.toDp() }
			else
				100.dp,
		animationSpec = tween(300),
		label = ""
	)
	
	// Apply extra visual styling for minimized state
	val minimizedModifier = if (isPlayerMinimized) {
		// Padding comes before the clip, so the 24 dp inset stays outside the rounded corners.
		// zIndex 2 draws the player above later siblings in the parent Box, such as the
		// episode-state overlay.
		modifier
			.padding(top = 24.dp, end = 24.dp)
			.clip(RoundedCornerShape(8.dp))
			.zIndex(2f)
	} else {
		// Full-size mode adds nothing to the caller's modifier, so the box fills the outer size
		// with square corners.
		modifier
	}
	
	// Size is applied after the padding, so when minimized the visible box is exactly 190 by 100
	// dp, inset 24 dp from the top and end edges.
	Box(
		modifier = minimizedModifier
			.size(width, height),
		contentAlignment = Alignment.TopStart
	) {
		// Clears a recap episode once the controls are hidden
		VideoPlayer(
			context = context,
			systemUiController = systemUiController,
			videoPlayerManager = videoPlayerManager,
			onControlsVisibilityChange = { visible ->
				onControlsVisibilityChange(visible)
				if (!visible && shouldResetState.value) {
					// Only a recap episode is cleared when the controls hide; other episode states
					// ignore the hide event apart from the forwarded callback.
					clearEpisodeState()
				}
			},
			shouldShowVideo = shouldShowVideo,
			isPlayerMinimized = isPlayerMinimized
		)
		
		// Gradient overlay for minimized player
		if (isPlayerMinimized && shouldShowVideo) {
			// Darkens the lower part of the minimized video, under the close target placed in the
			// bottom end corner.
			Box(
				modifier = Modifier
					.fillMaxSize()
					.background(videoOverlayGradient)
			)
		}
		
		// Close button for minimized player
		if (isPlayerMinimized && shouldShowVideo) {
			// A 50 dp tap area in the bottom end corner that calls clearEpisodeState, the same
			// callback used for clearing a recap.
			IconButton(
				modifier = Modifier
					.align(Alignment.BottomEnd)
					.size(50.dp),
				onClick = clearEpisodeState
			) { }
		}
	}
}

/**
 * Hosts a media3 PlayerView inside Compose and hands it to VideoPlayerManager, which is also
 * registered as an observer of the current lifecycle. Each update pass sets the view's visibility,
 * enables the controller only when not minimized, and reinstalls the controller-visibility
 * listener. When this composable leaves composition the status bar is shown again and the manager
 * is released.
 */
@Composable
private fun VideoPlayer(
    context: Context,
    systemUiController: SystemUiController,
    videoPlayerManager: VideoPlayerManager,
    onControlsVisibilityChange: (Boolean) -> Unit,
    shouldShowVideo: Boolean,
    isPlayerMinimized: Boolean
) {
    // Combined with the DisposableEffect key, a new lifecycle owner moves the observer: the old
    // registration is removed in onDispose before the new one is added.
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle

        // Register VideoPlayerManager as observer
        lifecycle.addObserver(videoPlayerManager)

        onDispose {
            // Unregisters on dispose or owner change, so the manager does not keep receiving
            // events from a lifecycle it no longer belongs to.
            lifecycle.removeObserver(videoPlayerManager)
        }
    }

    // factory runs once per AndroidView instance, so the manager is attached to the view only
    // once. update runs again whenever shouldShowVideo, isPlayerMinimized or the callback changes,
    // replacing the previous listener each time.
    AndroidView(
        factory = {
            PlayerView(context).apply {
                videoPlayerManager.attachToPlayerView(this)
            }
        },
        update = { view ->
            view.visibility = if (shouldShowVideo) View.VISIBLE else View.GONE
            view.useController = !isPlayerMinimized
            view.setControllerVisibilityListener(
                PlayerView.ControllerVisibilityListener { visibility ->
                    onControlsVisibilityChange(visibility == View.VISIBLE)
                }
            )
        }
    )

    // Hide the status bar while the player is shown and restore it when it leaves
    DisposableEffect(Unit) {
        // Keyed on Unit, so the status bar is hidden once on entry.
        systemUiController.isStatusBarVisible = false

        // Every exit from composition lands here, including the loading and error branches of the
        // screen, so the player is released whenever the PlayerView is removed.
        onDispose {
            systemUiController.isStatusBarVisible = true
            // Follows the status-bar restore; the manager is released even if it will be attached
            // again when the player is shown later.
            videoPlayerManager.release()
        }
    }
}

/**
 * Chooses the overlay for an episode state: a pager of related-show promos at the end of a show,
 * an autoplay card or a paywall for the next episode depending on its availability, a
 * start-from-beginning button for a recap, and nothing for the default or any other state.
 */
@Composable
fun VideoEpisodeCurrentDisplay(
    episodeState: VideoEpisodeState,
    areControlsVisible: Boolean,
    onRecapClick: () -> Unit,
    onPlayFirstEpisodeClick: (Show) -> Unit,
    onViewShowClick: (Show) -> Unit,
    onNextEpisodeClick: (String) -> Unit,
    onUpgradeClick: (VideoLockedReason, String) -> Unit,
    onPromoVideoRequested: (Show) -> Unit
) {
    val context = LocalContext.current

    when (episodeState) {
        is EndOfTheShow -> VideoLastEpisodePager(
            episodeState.relatedShows.asImmutableList(),
            onPlayFirstEpisodeClick,
            onViewShowClick,
            onPromoVideoRequested
        )

        is NextEpisode -> {
            // with exposes the next episode's fields (number, title, availability, thumbnail,
            // logo, timeout and showId) directly inside this block.
            with(episodeState) {
                val episodeTitle = stringResource(
                    R.string.episode_with_number_title,
                    number,
                    title
                )
                // Only Available autoplays; any other availability value is passed back to
                // onUpgradeClick as the lock reason together with the clicked button's label.
                if (availability == Available) {
                    VideoNextEpisodeAutoplay(thumbnailUrl, timeOutMillis, logoUrl, episodeTitle, onNextEpisodeClick)
                } else {
                    VideoNextEpisodePaywall(thumbnailUrl, logoUrl, episodeTitle) {
                        onUpgradeClick(availability, it)
                    }
                    // Keyed on Unit, so the paywall view is logged once each time this paywall
                    // branch enters composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                        AnalyticsManager.Purchase.paywallView(
                            context,
                            PlayerRoute(showId),
                            PaywallViewAnalyticsEvent.CalledFrom.AutoplayPaywall
                        )
                    }
                }
            }
        }

        // RecapEpisode is matched as a single object, so no fields are read from it; the button's
        // visibility follows the controls.
        RecapEpisode -> VideoPlayerStartFromBeginningState(
            areControlsVisible,
            onRecapClick
        )

        // DefaultEpisode and any other state draw nothing, so the screen shows only the player.
        DefaultEpisode -> Unit
        else -> Unit
    }
}

/**
 * Renders the recap button with the controls visible and a click that does nothing.
 */
@Composable
fun PreviewPlayerRecap() {
    VideoPlayerStartFromBeginningState(
        true,
        {}
    )
}

/**
 * Expression-bodied: the whole result is an AnimatedVisibility, so the button slides in
 * horizontally with the player controls and slides out when they hide.
 */
@Composable
fun VideoPlayerStartFromBeginningState(
    areControlsVisible: Boolean,
    onRecapClick: () -> Unit
) = AnimatedVisibility(
    visible = areControlsVisible,
    enter = slideInHorizontally(),
    exit = slideOutHorizontally()
) {
    // Places the button at the bottom start, 27 dp in from the start edge and 96 dp up from the
    // bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 27.dp, bottom = 96.dp),
        contentAlignment = Alignment.BottomStart
    ) {
        // buttonColors plus a null border gives this outlined button a translucent fill and no
        // outline.
        OutlinedButton(
            onClick = onRecapClick,
            modifier = Modifier.wrapContentSize(),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorsExtra.transparentLight20,
                contentColor = ColorsExtra.solidLight100
            ),
            border = null,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp)
        ) {
            // No content description because the text beside it already labels the button.
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.dwk_ic_from_start),
                tint = ColorsExtra.solidLight100,
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                stringResource(R.string.video_player_start_from_beginning),
                color = ColorsExtra.solidLight100
            )
        }
    }
}

/**
 * Pages through related-show promos at the end of a show; each page shows the promo's artwork and
 * buttons together with line indicators that jump straight to a page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun VideoLastEpisodePager(
    showsList: ImmutableList<EndOfTheShow.ShowPromo>,
    onPlayFirstEpisodeClick: (Show) -> Unit,
    onViewShowClick: (Show) -> Unit,
    onPromoVideoRequested: (Show) -> Unit
) {
    // The page count lambda reads the list size; an empty list gives zero pages and nothing is
    // drawn.
    val pagerState = rememberPagerState(pageCount = { showsList.size })
    val coroutineScope = rememberCoroutineScope()
    HorizontalPager(
        state = pagerState, modifier = Modifier.fillMaxSize()
    ) { page ->
        val show = showsList[page]
        // Runs whenever a page enters composition, which in a pager includes pages partly scrolled
        // into view, so the promo request can fire for a page that never settles and again when a
        // page is composed anew.
        LaunchedEffect(show) {
            onPromoVideoRequested(show.show)
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            VideoLastEpisode(
                show.thumbnailUrl,
                show.logoUrl,
                show.trailer,
                { onPlayFirstEpisodeClick(show.show) },
                { onViewShowClick(show.show) }
            )
            // Drawn inside each page, so the indicators move with the page during a swipe; tapping
            // one jumps with scrollToPage, without animation.
            PagerLineIndicators(
                pagerState.pageCount,
                page,
                { coroutineScope.launch { pagerState.scrollToPage(it) } },
                Modifier
                    .padding(end = 24.dp, bottom = 43.dp)
                    .align(Alignment.BottomEnd)
            )
        }
    }
}

// Next-episode autoplay overlay: a full-size background image with a gradient, and a
// column on the start side with the logo, episode title and play-next button.
@Composable
fun VideoNextEpisodeAutoplay(
    backgroundImageUrl: String,
    duration: Long,
    logoUrl: String,
    episodeTitle: String,
    onNextEpisodeClick: (triggerType: String) -> Unit
) {
    // Dark at the top and bottom edges and transparent between 30 and 70 percent, keeping the
    // middle of the artwork clear while the logo and button stay readable.
    val gradient = remember {
        Brush.verticalGradient(
            0.0f to ColorsExtra.transparentDark80,
            0.3f to Color.Transparent,
            0.7f to Color.Transparent,
            1.0f to ColorsExtra.transparentDark80,
        )
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(backgroundImageUrl)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(gradient)
        ) {
            // fillMaxHeight with bottom arrangement pushes the logo, title and button to the
            // bottom start, 34 dp from the start edge and 43 dp from the bottom.
            Column(
                modifier = Modifier
                    .padding(start = 34.dp, bottom = 43.dp)
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(logoUrl)
                            .build()
                    ),
                    contentDescription = "show logo",
                    modifier = Modifier.size(128.dp),
                    contentScale = ContentScale.Crop
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = episodeTitle,
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = ColorsExtra.solidLight100
                    )
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The localized label is both shown on the button and passed back as the trigger
                // type, so the value given to onNextEpisodeClick depends on the device language.
                val triggerType = stringResource(R.string.play_next_episode)
                // The Long duration is narrowed to Int; values above 2,147,483,647 (about 24.8
                // days in milliseconds) would wrap when converted.
                CardPlayButton(
                    modifier = Modifier.height(48.dp).width(212.dp),
                    isAutoplay = true,
                    autoplayDurationValue = duration.toInt(),
                    autoplayTitleText = triggerType,
                    onClick = { onNextEpisodeClick.invoke(triggerType) },
                )
            }
        }
    }

}

/**
 * Paywall drawn over the next episode's artwork, with the show logo, the episode title
 * and an upgrade button that passes its own label to [onUpgradeClick].
 */
@Composable
fun VideoNextEpisodePaywall(
    backgroundImageUrl: String,
    logoUrl: String,
    episodeTitle: String,
    onUpgradeClick: (buttonText: String) -> Unit
) {
    // Same gradient stops as the autoplay card, so the two next-episode states look alike behind
    // the content.
    val brush = remember {
        Brush.verticalGradient(
            0f to ColorsExtra.transparentDark80,
            0.3f to Color.Transparent,
            0.7f to Color.Transparent,
            1.0f to ColorsExtra.transparentDark80
        )
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(data = backgroundImageUrl).build()
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Box(modifier = Modifier
            .fillMaxSize()
            .background(brush)
        ) {
            Column(modifier = Modifier
                .padding(start = 34.dp, bottom = 43.dp)
                .fillMaxHeight()
                .wrapContentWidth()
                .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(data = logoUrl).build()
                    ),
                    contentDescription = "show logo",
                    modifier = Modifier.size(128.dp),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The lock icon sits before the episode title to mark the episode as locked.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_lock_signup),
                        contentDescription = stringResource(id = R.string.lock_icon),
                        modifier = Modifier
                            .padding(end = 7.dp)
                            .size(16.dp),
                        tint = ColorsExtra.solidLight100,
                    )
                    Text(
                        text = episodeTitle,
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = ColorsExtra.solidLight100,
                        )
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // The localized label is both the button text and the value passed to
                // onUpgradeClick.
                val btnText = stringResource(id = R.string.upgrade)
                // The extra 8 dp start padding shifts this button slightly compared with the logo
                // and title above it.
                BaseOutlinedButton(
                    onClick = { onUpgradeClick.invoke(btnText) }, text = btnText,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .height(48.dp)
                        .width(212.dp),
                    textStyle = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}

// Last-episode overlay: a background image, a logo, and the play and view-show buttons.
@Composable
fun VideoLastEpisode(
    backgroundImageUrl: String,
    logoUrl: String,
    promoVideoUrl: String,
    onPlayFirstEpisodeClick: () -> Unit,
    onViewShowClick: () -> Unit
){
    // Dark at both edges and clear in the middle, matching the next-episode overlays.
    val brush = remember {
        Brush.verticalGradient(0f to ColorsExtra.transparentDark80,0.3f to Color.Transparent, 0.7f to Color.Transparent,1.0f to ColorsExtra.transparentDark80)
    }
    // Container for background and content: box lets us overlay brush behind things easily
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        val context = LocalContext.current
        //for loading imageUrl into an Image CompoSable

        val backgroundPainter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(data = backgroundImageUrl)
                .build()
        )

        Image(painter = backgroundPainter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        //for the brush to our image
        Box(
            modifier= Modifier
                .fillMaxSize()
                .background(brush)
        ) {
            // our positioned logo and buttons for the show
            Column(
                modifier= Modifier
                    .padding(bottom = 43.dp, start=34.dp)
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally) {

                //for loading logoUrl into an Image component
                val logoPainter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(data = logoUrl)
                        .build()
                )
                //for show's logo image
                Image(
                    painter = logoPainter,
                    contentDescription= "show logo",
                    modifier= Modifier
                        .size(128.dp),
                    contentScale = ContentScale.Crop
                )

                //for space between the logo and plays/view show button
                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                )

                //for our plays/view show buttons
                Row(
                    modifier=Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment=Alignment.Top) {

                    // Fixed at 184 dp wide with 8 dp end padding, so the two buttons take 324 dp
                    // side by side.
                    CardPlayButton(
                        modifier= Modifier
                            .padding(end=8.dp)
                            .height(48.dp)
                            .width(184.dp),
                        isLoading = false,
                        text = stringResource(R.string.play_1_episode),
                        onClick = onPlayFirstEpisodeClick)

                    // The translucent fill and light text set this secondary view-show button
                    // apart from the play button.
                    BaseOutlinedButton(
                        modifier= Modifier
                            .height(48.dp)
                            .width(132.dp),
                        filledColor = ColorsExtra.transparentLight20,
                        filledTextColor = ColorsExtra.solidLight100,
                        text=stringResource(R.string.view_show),
                        onButtonClick = onViewShowClick,
                        filledTextStyle = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}

// Small readers that unwrap the Compose State values used by the video screen,
// the resizable player and the player itself.

internal fun readUiState(state: State<VideoUiState>): VideoUiState = state.value

/**
 * Returns the current value; when called during composition it subscribes the caller to changes of
 * that state.
 */
private fun readFlag(state: State<Boolean>): Boolean = state.value

private fun readResizeFlag(state: State<Boolean>): Boolean = state.value

private fun readWidth(state: State<Dp>): Dp = state.value

private fun readHeight(state: State<Dp>): Dp = state.value

/**
 * Accepts a State of any LifecycleOwner subtype and returns it as a plain LifecycleOwner.
 */
private fun readOwner(state: State<out LifecycleOwner>): LifecycleOwner = state.value
