package com.example.dwkidsandroid.presentation.screens.video

import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.example.dwkidsandroid.presentation.components.VideoPlayerManager
import com.google.accompanist.systemuicontroller.SystemUiController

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
	val context = LocalContext.current
	
	// Remember whether this is a recap episode for conditional logic
	val shouldResetState = remember(episodeState) {
		// Keyed on episodeState, so a new episode rebuilds this flag; the callback below reads it
		// through .value at the moment controls hide.
		derivedStateOf { episodeState is RecapEpisode }
	}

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
		// Padding comes before clip, so the rounded corners fit inside the 24 dp margin; zIndex 2
		// keeps the minimized player above siblings.
		modifier
			.padding(top = 24.dp, end = 24.dp)
			.clip(RoundedCornerShape(8.dp))
			.zIndex(2f)
	} else {
		modifier
	}
	
	// Size follows the padding, so the content stays 190 by 100 dp and the margin lies outside it.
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
					clearEpisodeState()
				}
			},
			shouldShowVideo = shouldShowVideo,
			isPlayerMinimized = isPlayerMinimized
		)
		
		// Gradient overlay for minimized player
		if (isPlayerMinimized && shouldShowVideo) {
			// Drawn after the player, so it darkens the video toward the bottom, beneath the close
			// button.
			Box(
				modifier = Modifier
					.fillMaxSize()
					.background(videoOverlayGradient)
			)
		}
		
		// Close button for minimized player
		if (isPlayerMinimized && shouldShowVideo) {
			// Clears the episode state for any episode, not only recaps.
			IconButton(
				modifier = Modifier
					.align(Alignment.BottomEnd)
					.size(50.dp),
				onClick = clearEpisodeState
			) { }
		}
	}
}
