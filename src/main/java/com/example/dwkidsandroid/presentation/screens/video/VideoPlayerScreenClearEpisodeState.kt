/*
 * Wraps the view model's clearEpisodeState call as a no-argument callback.
 */
package com.example.dwkidsandroid.presentation.screens.video

class VideoPlayerScreenClearEpisodeState(
    private val viewModel: VideoViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearEpisodeState()
    }
}
