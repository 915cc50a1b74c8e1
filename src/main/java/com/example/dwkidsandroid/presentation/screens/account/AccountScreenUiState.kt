/*
 * Immutable snapshot of the account screen: plan promotion, user profile, a pending action, and a
 * loading flag that starts true.
 */
package com.example.dwkidsandroid.presentation.screens.account

import com.example.dwkidsandroid.domain.model.profile.SubscriptionPromo
import com.example.dwkidsandroid.domain.model.profile.UserProfile

data class AccountScreenUiState(
    val  planDescription: SubscriptionPromo = SubscriptionPromo(),
    val userProfile: UserProfile ,
    val action: AccountAction,
    val isLoading: Boolean = true
){

    /**
     * Closed set of navigation or side-effect requests the screen can react to, where None means
     * nothing is pending.
     */
    sealed class AccountAction {
        object None : AccountAction()
        object OpenBillingDetails : AccountAction()
        object OpenPurchase : AccountAction()
        object Logout : AccountAction()
        object ContactSupport : AccountAction()
        object OpenLegal : AccountAction()
    }
}
