/*
 * Callable that passes the selected show to the view model's openShow.
 */
package com.example.dwkidsandroid.presentation.screens.video

import com.example.dwkidsandroid.domain.model.content.Show

class VideoOpenShowAction(private val viewModel: VideoViewModel) : (Show) -> Unit {
    override fun invoke(show: Show) {
        viewModel.openShow(show)
    }
}
