/*
 * Cleanup for a disposable effect. It releases the player manager first, then removes it from the
 * lifecycle, so later lifecycle events no longer reach it.
 */
package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

import com.example.dwkidsandroid.presentation.components.VideoPlayerManager

class VideoPlayerDisposeEffect(
    private val videoPlayerManager: VideoPlayerManager,
    private val lifecycle: Lifecycle
) : DisposableEffectResult {
    override fun dispose() {
        videoPlayerManager.release()
        lifecycle.removeObserver(videoPlayerManager)
    }
}
