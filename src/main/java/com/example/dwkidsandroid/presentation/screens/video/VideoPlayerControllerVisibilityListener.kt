/*
 * Reports player controller visibility as a boolean. It is true only for View.VISIBLE, so
 * INVISIBLE and GONE both report false.
 */
package com.example.dwkidsandroid.presentation.screens.video

import android.view.View
import androidx.media3.ui.PlayerView

class VideoPlayerControllerVisibilityListener(
    private val onControlsVisibilityChange: (Boolean) -> Unit
) : PlayerView.ControllerVisibilityListener {
    override fun onVisibilityChanged(visibility: Int) {
        onControlsVisibilityChange(visibility == View.VISIBLE)
    }
}
