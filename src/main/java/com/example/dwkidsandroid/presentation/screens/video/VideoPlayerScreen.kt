package com.example.dwkidsandroid.presentation.screens.video

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Surface
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.Season
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.domain.useCases.AuthorizedOnly
import com.example.dwkidsandroid.presentation.components.CircularProgressBar
import com.example.dwkidsandroid.presentation.navigation.AppScreens
import com.example.dwkidsandroid.presentation.navigation.NavigationUtils
import com.example.dwkidsandroid.presentation.navigation.SharedViewModel
import com.example.dwkidsandroid.presentation.screens.auth.AuthMainStates
import com.google.accompanist.systemuicontroller.rememberSystemUiController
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

    val context = LocalContext.current

    // Runs once when the screen enters composition. All three shared values are needed to build
    // the playlist; if any is null the screen pops itself.
    LaunchedEffect(Unit) {
        val episode = sharedViewModel.getSharedData<Episode>("selected_episode_")
        val allSeasons = sharedViewModel.getSharedData<List<Season>>("selected_show_episodes")
        val show = sharedViewModel.getSharedData<Show>("selected_show_")

        if ((show != null) && (allSeasons != null) && (episode != null)) {

            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            videoViewModel.setCurrentPlaylistAndStartEpisode(allSeasons, episode, show)

        } else {

            Timber.e("Missing info for main videoplayer!")
            navController.popBackStack()

        }
    }

    val isTopBarVisible = remember { mutableStateOf(true) }
    val outerSize = remember { mutableStateOf(IntSize.Zero) }

    // Back is intercepted only while the activity is landscape: the first press releases the
    // orientation lock instead of leaving, and later presses fall through to normal back
    // navigation.
    BackHandler(enabled = (context as Activity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
    }

    val systemUiController = rememberSystemUiController()
    // Assigned on every recomposition, which keeps the system bars hidden even if something else
    // shows them.
    systemUiController.isSystemBarsVisible = false

    val uiState = videoViewModel.uiState.collectAsStateWithLifecycle()

    // The result comes from the current entry's saved state and defaults to false.
    // handleSubscription therefore runs once with false on entry and again on every change.
    navController.currentBackStackEntry?.let { backStackEntry ->
        val subscriptionResult by backStackEntry
            .savedStateHandle
            .getStateFlow("subscription_result_", false)
            .collectAsStateWithLifecycle()

        LaunchedEffect(subscriptionResult) {
            videoViewModel.handleSubscription(subscriptionResult)
        }
    }

    // Runs again whenever the action changes. handleActions runs after every branch; for
    // GenericError only after the 3000 ms delay, so the error stays on screen for at least three
    // seconds.
    LaunchedEffect(uiState.value.action) {
        val action = uiState.value.action

        when (action) {

            is VideoUiState.GenericError -> {
                delay(3000)
            }

            is VideoUiState.OpenShowScreen -> {
                navController.popBackStack()
            }

            is VideoUiState.StartNewShow -> {
                // The data must be shared before navigating, because the new screen's entry effect
                // reads these same keys and pops back if any is missing.
                sharedViewModel.shareData(
                    "selected_episode_" to action.episode,
                    "selected_show_episodes" to action.allSeasons,
                    "selected_show_" to action.show
                )

                navController.navigate(
                    "VideoPlayerScreen",
                    {
                        // On wide screens the existing player entry is reused. Otherwise a new
                        // player entry is pushed on top of the current one.
                        launchSingleTop = isWideScreen
                    }
                )
            }

            is VideoUiState.PremiumRequired -> {
                Timber.d("Premium required")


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

    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = Color.Black
    ) {
        // The measured size feeds ResizableVideoPlayer. It stays IntSize.Zero until the first
        // layout pass.
        Box(
            modifier = Modifier
                .background(Color.Black)
                .onGloballyPositioned { coordinates ->
                    outerSize.value = coordinates.size
                },
            contentAlignment = Alignment.TopStart,
        ) {

            // Loading takes precedence over the error view, so an error raised during loading is
            // not shown until loading ends.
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

                    val snackbarHostState = remember { SnackbarHostState() }
                    val scope = rememberCoroutineScope()

                    // The branch condition guarantees the action here is a GenericError.
                    val errorMessage = uiState.value.action!!.message

                    // Keyed on the message, so recompositions don't show the snackbar again; only
                    // a different message shows a new one.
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

                ResizableVideoPlayer(
                    modifier = Modifier.align(Alignment.TopEnd),
                    videoPlayerManager = videoViewModel.videoPlayerManager,
                    systemUiController = systemUiController,
                    outerSize = outerSize.value,
                    isPlayerMinimized = uiState.value.isPlayerMinimized,
                    shouldShowVideo = uiState.value.shouldShowVideo,
                    episodeState = uiState.value.episodeState,
                    toggleControllers = remember(isTopBarVisible, uiState) {
                        { isVisible: Boolean ->
                            isTopBarVisible.value = isVisible && !uiState.value.isPlayerMinimized
                        }
                    },
                    toggleFullscreen = videoViewModel::toggleFullscreen
                )

                // Episode states overlay the player only when it is minimized or on the recap
                // episode.
                AnimatedVisibility(
                    visible = uiState.value.isPlayerMinimized || uiState.value.episodeState == RecapEpisode,
                    enter = fadeIn(),
                    exit = fadeOut(),
                    label = "player next episode states animation"
                ) {
                    PlayerEpisodeStates(
                        videoViewModel = videoViewModel,
                        state = uiState.value,
                        isTopBarVisible = isTopBarVisible,
                        context = context
                    )
                }
            }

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
