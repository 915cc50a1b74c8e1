/*
 * Drives the home screen by combining the user profile, the content model from the watched-data
 * use case, a loading flag and one pending action into a single UI state. The open and request
 * methods do not navigate; they store a HomeUiState action in _requireAction, which then shows up
 * in uiState. The UI is expected to act on it and call onActionHandled, or the same action stays
 * in the state. fetchShowsData sets the loading flag around a content fetch on the IO dispatcher.
 * Several methods read uiState.value, so they decide on the latest combined snapshot.
 */
package com.example.dwkidsandroid.presentation.screens.home

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope

import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent.CalledFrom
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.domain.model.profile.UserProfile
import com.example.dwkidsandroid.domain.onetrust.OneTrustManager
import com.example.dwkidsandroid.domain.useCases.AuthorizedOnly
import com.example.dwkidsandroid.domain.useCases.Available
import com.example.dwkidsandroid.domain.useCases.PremiumOnly
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import com.example.dwkidsandroid.domain.watchedepisode.GetContentWithWatchedDataUseCase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import timber.log.Timber

@HiltViewModel
class HomeScreenViewModelNew @Inject constructor(
    private val getContentWithWatchedDataUseCase: GetContentWithWatchedDataUseCase,
    private val profileManager: ProfileManager,
    private val oneTrustManager: OneTrustManager
) : ViewModel() {

    /**
     * Feeds both the deprecated model and uiState, so both read the same source.
     */
    private val _model = getContentWithWatchedDataUseCase.contentModel
    private val _isLoading = MutableStateFlow(false)
    /**
     * Holds at most one pending action; setting a new one replaces any action not yet handled.
     */
    private val _requireAction = MutableStateFlow<HomeUiState.HomeAction>(HomeUiState.None)

    @Deprecated("Use HomeUiState instead")
    val model = _model
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    /**
     * combine emits only once all four flows have emitted, so until then readers see the initial
     * state with UserProfile.NONE and no homeScreenModel.
     */
    val uiState = combine(
        profileManager.userProfile,
        _model,
        _isLoading,
        _requireAction,
    ) { userProfile, homeScreenModel, isLoading, action ->
        HomeUiState(
            isLoading = isLoading,
            homeScreenModel = homeScreenModel,
            action = action,
            currentUser = userProfile,
        )
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = HomeUiState(
                currentUser = UserProfile.NONE,
            )
        )

    fun fetchShowsData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _isLoading.value = true
                getContentWithWatchedDataUseCase.fetchContentModel()
                _isLoading.value = false
            } catch (ex: Exception) {
                // Clears the flag on failure too, so the loading state does not stick; the error
                // is only logged and is not put into the UI state.
                _isLoading.value = false
                Timber.d("loading movies: ${ex.message}${ex.localizedMessage}")
            }
        }
    }

    fun openShow(item: Show, vararg analyticArgs: Any) {
        _requireAction.value = HomeUiState.OpenShow(item, listOf(*analyticArgs))
    }

    fun openProfile(from: CalledFrom = CalledFrom.NONE) {
        // Decides from the current snapshot, so before any collector starts it uses the initial
        // state.
        if (uiState.value.isLoggedIn) {
            _requireAction.value = HomeUiState.OpenProfilePage
        } else {
            openSignUp(from)
        }
    }

    fun openOneTrust() {
        if (oneTrustManager.shouldShowBanner()) {
            _requireAction.value = HomeUiState.OpenOneTrust(oneTrustManager)
        } else {
            Timber.i("OneTrust SDK evaluated to not show banner to user")
        }
    }

    fun openEpisode(item: Episode, from: CalledFrom = CalledFrom.NONE, vararg analyticArgs: Any) {
        val lockState = profileManager.isUserEligibleToWatch(item, false)

        when (lockState) {
            // If it's authorized only, clicking it will open sign-up
            AuthorizedOnly -> {
                openSignUp(from)
            }
            // If it's premium only, we show the paywall
            PremiumOnly -> {
                _requireAction.value = HomeUiState.RequestPaywall(true, from)
            }
            // We need to find and send the parent Show with the episode
            Available -> {
                // Matches the episode's showTag against each show's showId, so an episode tagged
                // "x" opens only under the show whose showId is "x". With no model or no match, no
                // action is set and the tap only logs an error.
                val parentShow = uiState.value.homeScreenModel?.shows?.find { it.showId == item.showTag }
                if (parentShow != null) {
                    _requireAction.value = HomeUiState.OpenEpisode(
                        episode = item,
                        allSeasons = parentShow.seasons,
                        show = parentShow,
                        analyticArgs = analyticArgs.toList()
                    )
                } else {
                    Timber.e("Trying to open item that does NOT contain a Show!")
                }
            }
            else -> {}
        }
    }

    fun openSignUp(from: CalledFrom = CalledFrom.NONE) {
        _requireAction.value = HomeUiState.RequestPaywall(false, from)
    }

    fun openPrivacy() {
        _requireAction.value = HomeUiState.OpenPrivacy
    }

    fun handleCTA(from: CalledFrom = CalledFrom.NONE) {
        // Passes the login state as the first paywall flag: logged in gives RequestPaywall(true,
        // from), the same as the PremiumOnly path, and logged out gives false, the same as
        // openSignUp.
        _requireAction.value = HomeUiState.RequestPaywall(uiState.value.isLoggedIn, from)
    }

    /**
     * Must follow each consumed action, because the state keeps repeating the last action until it
     * is reset.
     */
    fun onActionHandled() {
        _requireAction.value = HomeUiState.None
    }

}
