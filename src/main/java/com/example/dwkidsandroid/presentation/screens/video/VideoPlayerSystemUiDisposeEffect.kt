/*
 * Cleanup for a disposable effect. It shows the status bar again through the system UI controller,
 * then releases the player manager, and it removes no lifecycle observer.
 */
package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.runtime.DisposableEffectResult

import com.example.dwkidsandroid.presentation.components.VideoPlayerManager
import com.google.accompanist.systemuicontroller.SystemUiController

class VideoPlayerSystemUiDisposeEffect(
    private val systemUiController: SystemUiController,
    private val videoPlayerManager: VideoPlayerManager
) : DisposableEffectResult {
    override fun dispose() {
        systemUiController.isStatusBarVisible = true
        videoPlayerManager.release()
    }
}
