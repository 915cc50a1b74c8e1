/*
 * Handles a tap on the autoplay "next" call to action. It asks the view model to play the next
 * episode, then logs the click.
 */
package com.example.dwkidsandroid.presentation.screens.video

import android.content.Context

import com.example.dwkidsandroid.data.model.analytics.LandingCTAClickAnalyticsEvent
import com.example.dwkidsandroid.domain.analytics.AnalyticsManager

class VideoAutoplayNextCtaAction(
    private val viewModel: VideoViewModel,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(label: String) {
        viewModel.playNextEpisode()
        // The click is logged after playback is requested, under the AutoplayNext location, with
        // the label passed through unchanged.
        AnalyticsManager.Purchase.ctaClicked(
            context,
            label,
            LandingCTAClickAnalyticsEvent.CTAAnalyticsLocation.AutoplayNext
        )
    }
}
