/*
 * Handles a content-lock call-to-action click by logging the label through the purchase analytics
 * ctaClicked call, and only after that calling skipAll on the view model.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import android.content.Context

import com.example.dwkidsandroid.domain.analytics.AnalyticsManager

private class ContentLockScreenCtaClicked(
    private val context: Context,
    private val viewModel: AuthViewModel
) : (String) -> Unit {
    override fun invoke(label: String) {
        AnalyticsManager.Purchase.ctaClicked(
            context = context,
            label = label
        )
        viewModel.skipAll()
    }
}
