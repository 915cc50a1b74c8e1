/*
 * Callable that passes the chosen show to the view model's loadShowPromo.
 */
package com.example.dwkidsandroid.presentation.screens.video

import com.example.dwkidsandroid.domain.model.content.Show

class VideoLoadShowPromoAction(private val viewModel: VideoViewModel) : (Show) -> Unit {
    override fun invoke(show: Show) {
        viewModel.loadShowPromo(show)
    }
}
