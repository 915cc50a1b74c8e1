package com.example.dwkidsandroid.presentation.screens.video

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent
import com.example.dwkidsandroid.data.model.analytics.PlayerRoute
import com.example.dwkidsandroid.domain.analytics.AnalyticsManager
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.domain.useCases.Available
import com.example.dwkidsandroid.domain.useCases.VideoLockedReason
import com.example.dwkidsandroid.presentation.components.VideoPlayerManager
import com.example.dwkidsandroid.utils.asImmutableList
import com.google.accompanist.systemuicontroller.SystemUiController

@Composable
private fun VideoPlayer(
    context: Context,
    systemUiController: SystemUiController,
    videoPlayerManager: VideoPlayerManager,
    onControlsVisibilityChange: (Boolean) -> Unit,
    shouldShowVideo: Boolean,
    isPlayerMinimized: Boolean
) {
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    // Keyed on the lifecycle owner, so a new owner gets the observer registered again. The old
    // registration is removed first, so it is never observed twice.
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle

        // Register VideoPlayerManager as observer
        lifecycle.addObserver(videoPlayerManager)

        // Removing the observer stops the lifecycle from holding and calling the manager after
        // this screen is gone.
        onDispose {
            lifecycle.removeObserver(videoPlayerManager)
        }
    }

    AndroidView(
        factory = {
            PlayerView(context).apply {
                // The factory runs once per view, so the player is attached only when the
                // PlayerView is created.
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
        systemUiController.isStatusBarVisible = false

        onDispose {
            systemUiController.isStatusBarVisible = true
            // The player is released only when this composable leaves composition, because the
            // effect is keyed on Unit and never restarts.
            videoPlayerManager.release()
        }
    }
}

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
            asImmutableList(episodeState.relatedShows),
            onPlayFirstEpisodeClick,
            onViewShowClick,
            onPromoVideoRequested
        )

        is NextEpisode -> {
            with(episodeState) {
                val logoUrl = episodeState.logoUrl
                val episodeTitle = stringResource(
                    R.string.episode_with_number_title,
                    number,
                    title
                )
                // Only Available autoplays the next episode; any other availability shows the
                // paywall and is passed on as the locked reason.
                if (availability == Available) {
                    VideoNextEpisodeAutoplay(thumbnailUrl, timeOutMillis, logoUrl, episodeTitle, onNextEpisodeClick)
                } else {
                    VideoNextEpisodePaywall(thumbnailUrl, logoUrl, episodeTitle) {
                        onUpgradeClick(availability, it)
                    }
                    // Keyed on Unit, so the paywall view is logged once while this branch stays
                    // shown; leaving it and coming back logs it again.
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

        RecapEpisode -> VideoPlayerStartFromBeginningState(
            areControlsVisible,
            onRecapClick
        )

        // The default state draws nothing over the player.
        DefaultEpisode -> Unit
        else -> Unit
    }
}

@Composable
fun PreviewPlayerRecap() {
    VideoPlayerStartFromBeginningState(
        true,
        {}
    )
}
