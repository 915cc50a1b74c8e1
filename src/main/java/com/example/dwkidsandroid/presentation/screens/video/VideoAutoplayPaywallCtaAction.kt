/*
 * Handles a tap on the autoplay paywall call to action. It takes the reason the video is locked
 * and the button label, starts a subscription upgrade for that reason, then logs the click.
 */
package com.example.dwkidsandroid.presentation.screens.video

import android.content.Context

import com.example.dwkidsandroid.data.model.analytics.LandingCTAClickAnalyticsEvent
import com.example.dwkidsandroid.domain.analytics.AnalyticsManager
import com.example.dwkidsandroid.domain.useCases.VideoLockedReason

class VideoAutoplayPaywallCtaAction(
    private val viewModel: VideoViewModel,
    private val context: Context
) : (VideoLockedReason, String) -> Unit {
    override fun invoke(lockedReason: VideoLockedReason, label: String) {
        viewModel.upgradeSubscription(lockedReason)
        // Logged under AutoplayPaywall, which keeps these clicks apart from the next-episode ones.
        AnalyticsManager.Purchase.ctaClicked(
            context,
            label,
            LandingCTAClickAnalyticsEvent.CTAAnalyticsLocation.AutoplayPaywall
        )
    }
}
