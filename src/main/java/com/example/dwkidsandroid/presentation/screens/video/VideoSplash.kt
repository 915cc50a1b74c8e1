package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.delay

import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * Length of the splash clip.
 */
private const val SPLASH_DURATION_MS = 2000L

/**
 * Plays the splash, then calls [onFinished] with true. The splash video is missing art: a
 * placeholder image (R.drawable.splash_placeholder) stands for it for the clip's length, smaller
 * on a wide screen.
 */
@Composable
fun VideoSplash(isWideScreen: Boolean, autoPlay: Boolean, onFinished: (Boolean) -> Unit) {
    LaunchedEffect(autoPlay) {
        if (autoPlay) {
            delay(SPLASH_DURATION_MS)
            onFinished(true)
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorsExtra.solidDark100),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.splash_placeholder),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(if (isWideScreen) .3f else .5f)
        )
    }
}
