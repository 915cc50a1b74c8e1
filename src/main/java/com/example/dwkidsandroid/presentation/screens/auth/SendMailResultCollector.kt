/*
 * Handles each reset-mail result: failure shows the exception message or a generic email error,
 * logs it and rolls back, while success moves to a mail-sent step built from the previous state
 * and email.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.R

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class SendMailResultCollector(
    private val model: AuthViewModel,
    private val previousState: AuthStepState,
    private val email: String,
) : FlowCollector<Result<Unit>> {
    override suspend fun emit(value: Result<Unit>) {
        if (value.isFailure) {
            // A null or empty message falls back to email_error_generic; a message "" gives the
            // generic text.
            model._error.value =
                Exception(
                    value.exceptionOrNull()!!.message?.takeIf { it.isNotEmpty() }
                        ?: model.stringResourcesProvider.getString(R.string.email_error_generic)
                )
            // The full throwable is logged, not just the message shown.
            Timber.e(value.exceptionOrNull()!!)

            model.rollbackState()
        } else
            model.setNext(
                model._stepState,
                model.prepareMailSent(
                    previousState,
                    email,
                ),
            )
    }
}
