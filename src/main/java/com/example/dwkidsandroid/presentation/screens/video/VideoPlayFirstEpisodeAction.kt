/*
 * Callable that passes the given show to the view model's playFirstEpisode.
 */
package com.example.dwkidsandroid.presentation.screens.video

import com.example.dwkidsandroid.domain.model.content.Show

class VideoPlayFirstEpisodeAction(private val viewModel: VideoViewModel) : (Show) -> Unit {
    override fun invoke(show: Show) {
        viewModel.playFirstEpisode(show)
    }
}
