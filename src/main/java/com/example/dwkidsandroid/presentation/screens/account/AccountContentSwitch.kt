/*
 * Chooses what the account screen body renders: a loading spinner while loading, otherwise the
 * account content with each click wired to the view model.
 */
package com.example.dwkidsandroid.presentation.screens.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.example.dwkidsandroid.presentation.screens.home.ProgressIndicatorLoading

private class AccountContentSwitch(
    private val accountViewModel: AccountViewModel,
    private val scaffoldPadding: PaddingValues,
    private val isWideScreen: Boolean,
    private val uiState: State<AccountScreenUiState>,
) : @Composable (Boolean) -> Unit {

    @Composable
    override operator fun invoke(isLoading: Boolean) {
        // The loading flag comes from the caller, not from uiState's own isLoading field.
        if (isLoading) {
            ProgressIndicatorLoading()
        } else {
            // Reading uiState.value during composition subscribes this call to the state, so each
            // new state recomposes the content.
            val state = uiState.value
            // Each click handler is a view-model method reference, so no handling happens in this
            // class.
            AccountContent(
                scaffoldPadding = scaffoldPadding,
                uiState = state,
                isWideScreen = isWideScreen,
                onBillingDetailsClick = accountViewModel::requestBillingDetails,
                onLegalClick = accountViewModel::requestLegal,
                onSupportClick = accountViewModel::requestContactSupport,
                onLogoutClick = accountViewModel::logout,
                onPurchaseClick = accountViewModel::requestPurchase
            )
        }
    }
}
