/*
 * Builds the account screen's single state from four sources: the plan promo, the profile exposed
 * by profileManager, a pending one-shot action and a loading flag. These are combined into one
 * AccountScreenUiState that stays active while the screen collects it, and for 3 seconds after the
 * last collector leaves. fetchAccountData refreshes the profile and the subscription in parallel.
 * Each request method sets an action that the screen handles and then clears through
 * onHandleAction.
 */
package com.example.dwkidsandroid.presentation.screens.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dwkidsandroid.domain.account.GetPlanDataUseCase
import com.example.dwkidsandroid.domain.model.profile.SubscriptionPromo
import com.example.dwkidsandroid.domain.model.profile.UserProfile
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import com.example.dwkidsandroid.utils.StringResourcesProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val getPlanDataUseCase: GetPlanDataUseCase,
    private val profileManager: ProfileManager,
    private val stringResourcesProvider: StringResourcesProvider
): ViewModel() {

    private val _planDescription = MutableStateFlow(SubscriptionPromo())
    /**
     * Holds at most one pending action, and later requests overwrite an unhandled earlier one.
     */
    private val _requireAction =
        MutableStateFlow<AccountScreenUiState.AccountAction>(AccountScreenUiState.AccountAction.None)
    /**
     * Starts true, so the screen shows loading until the first fetchAccountData run finishes.
     */
    private val isLoading = MutableStateFlow(true)


    /**
     * The initial value leaves planDescription and isLoading to AccountScreenUiState's own
     * defaults until combine emits for the first time.
     */
    val uiState: StateFlow<AccountScreenUiState> = combine(
        _planDescription,
        profileManager.userProfile,
        _requireAction,
        isLoading,
    ) { planDescription, userProfile, requireAction,isLoading ->
        AccountScreenUiState(
            planDescription = planDescription,
            userProfile = userProfile,
            action = requireAction,
            isLoading = isLoading
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(3000),
        initialValue = AccountScreenUiState(
            userProfile = UserProfile.NONE,
            action = AccountScreenUiState.AccountAction.None,
        )
    )

    /**
     * Replaces the whole promo, and nothing is fetched here.
     */
    fun updatePlanDescription(subscriptionPromo: SubscriptionPromo){
        _planDescription.value = subscriptionPromo
    }

    fun fetchAccountData() {
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // Both fetches run at the same time, and the loading flag clears only after both
            // return.
            awaitAll(
                async { profileManager.fetchUserProfile() },
                async { profileManager.fetchCurrentSubscription() }
            )
            isLoading.value = false
        }
    }

    fun logout(){
        viewModelScope.launch(Dispatchers.IO) {
            profileManager.logout()
            // The action is set only after profileManager.logout returns, so the screen reacts
            // once logout has finished.
            _requireAction.value = AccountScreenUiState.AccountAction.Logout
        }
    }

    /**
     * The screen calls this after acting on an action. Otherwise the action stays in the state and
     * a new collector would see it again.
     */
    fun onHandleAction(){
        _requireAction.value = AccountScreenUiState.AccountAction.None
    }

    fun requestContactSupport(){
        _requireAction.value = AccountScreenUiState.AccountAction.ContactSupport
    }
    fun requestLegal(){
        _requireAction.value = AccountScreenUiState.AccountAction.OpenLegal
    }

    fun requestBillingDetails(){
        _requireAction.value = AccountScreenUiState.AccountAction.OpenBillingDetails
    }
    fun requestPurchase(){
        _requireAction.value = AccountScreenUiState.AccountAction.OpenPurchase
    }


}
