package com.example.dwkidsandroid.presentation.screens.billingdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for the billing details screen.
 *
 * @param profileManager Provider of the user profile including subscription state.
 */
@HiltViewModel
class BillingDetailsViewModel @Inject constructor(
    private val profileManager: ProfileManager,
) : ViewModel() {

    /** Observable UI state containing the user's subscription info. */
    val uiState: StateFlow<BillingDetailsUiState> = profileManager.userProfile
        .map { BillingDetailsUiState(subscriptionInfo = it.subscription) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(3000L),
            BillingDetailsUiState(subscriptionInfo = null),
        )
}
