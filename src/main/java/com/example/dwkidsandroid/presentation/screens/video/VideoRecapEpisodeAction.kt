/*
 * Callable with no arguments that triggers the view model's recapEpisode.
 */
package com.example.dwkidsandroid.presentation.screens.video

class VideoRecapEpisodeAction(private val viewModel: VideoViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.recapEpisode()
    }
}
