/*
 * Handles a sign-up result: on success it marks registration complete and routes by subscription
 * status, and on failure it sets a generic sign-up error and rolls back the step state.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent
import com.example.dwkidsandroid.data.model.auth.AuthResponse

import kotlinx.coroutines.flow.FlowCollector

internal class RegistrationResultCollector(private val model: AuthViewModel) :
    FlowCollector<Result<AuthResponse>> {
    override suspend fun emit(value: Result<AuthResponse>) {
        if (value.isSuccess) {
            // The action is set before the response is processed, so it is already in place when
            // the callback runs.
            model._action.value = AuthViewModel.AuthUiState.RegistrationComplete
            // isSuccess was checked above, so getOrNull returns the AuthResponse here.
            val authResponse = value.getOrNull()!!
            model.processAuthResponse(authResponse) { isSubscriptionActive ->
                if (isSubscriptionActive) {
                    // An active subscription skips the paywall.
                    model.done()
                } else {
                    // Without a subscription, the purchase step is prepared and the analytics info
                    // records sign-up account creation as the paywall's source.
                    model.preparePurchaseStep()
                    model._analytics.value = AuthViewModel.AuthUiState.AnalyticsInfo(
                        PaywallViewAnalyticsEvent.CalledFrom.SignUpAccountCreated
                    )
                }
            }
        } else {
            // Handle signup failure
            model._error.value =
                Exception(model.stringResourcesProvider.getString(R.string.signup_error_generic))
            // The error is set before the rollback.
            model.rollbackState()
        }
    }
}
