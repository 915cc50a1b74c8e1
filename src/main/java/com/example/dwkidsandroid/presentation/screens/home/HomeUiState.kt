/*
 * Holds the home screen's state: the current profile, a login flag, a loading flag, the loaded
 * content model and a single pending action that defaults to None, with each action subtype
 * carrying the data it needs.
 */
package com.example.dwkidsandroid.presentation.screens.home

import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent
import com.example.dwkidsandroid.domain.model.content.ContentModel
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.Season
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.domain.model.profile.UserProfile
import com.example.dwkidsandroid.domain.onetrust.OneTrustManager
import com.example.dwkidsandroid.domain.useCases.ProfileManager

data class HomeUiState(
    val currentUser: UserProfile,
    val isLoggedIn: Boolean = ProfileManager.isLoggedIn(currentUser),
    val isLoading: Boolean = true,
    val homeScreenModel: ContentModel? = null,
    val action: HomeAction = None
) {
    /**
     * The action subtypes are nested in HomeUiState rather than HomeAction, so callers refer to
     * them as HomeUiState.OpenShow and so on.
     */
    sealed class HomeAction
    object OpenPrivacy : HomeAction()
    data class OpenOneTrust(val oneTrustManager: OneTrustManager) : HomeAction()
    data class OpenEpisode(val episode: Episode, val allSeasons: List<Season>, val show: Show,
        val analyticArgs: List<Any> = emptyList()) : HomeAction()
    object None: HomeAction()
    object OpenProfilePage : HomeAction()
    data class OpenShow(val show: Show, val analyticArgs: List<Any> = emptyList()) : HomeAction()
    /**
     * The from field defaults to NONE when the caller gives no origin.
     */
    data class RequestPaywall(
        val isUserAuthorized: Boolean,
        val from: PaywallViewAnalyticsEvent.CalledFrom = PaywallViewAnalyticsEvent.CalledFrom.NONE
    ) : HomeAction()
}
