/*
 * Collects login results: a success passes the AuthResponse to processAuthResponse with a
 * LoginDoneCallback, and a failure shows an error and rolls the step state back.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.data.model.auth.AuthResponse

import kotlinx.coroutines.flow.FlowCollector

internal class LoginResultCollector(
    private val model: AuthViewModel
) : FlowCollector<Result<AuthResponse>> {
    override suspend fun emit(value: Result<AuthResponse>) {
        if (value.isSuccess) {
            // getOrNull cannot return null here, because isSuccess was checked first.
            model.processAuthResponse(value.getOrNull()!!, LoginDoneCallback(model))
        } else {
            // The error holds the localized incorrect-login text and is set before rollbackState
            // is called.
            model._error.value =
                Exception(
                    model.stringResourcesProvider.getString(
                        R.string.incorrect_login_details
                    )
                )
            model.rollbackState()
        }
    }
}
