/*
 * Starts the reset-link mail request for the forgot-password screen.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import timber.log.Timber

/**
 * Send reset link scenario: fires a mail and shows ok/error
 * */
internal suspend fun AuthViewModel.runSendMail(previousState: AuthStepState, email: String) {
    // Only a ForgotPasswordState sends mail; any other state is just logged.
    when (previousState) {
        is ForgotPasswordState -> {
            // The loading step keeps previousState, and each result then goes to
            // SendMailResultCollector.
            setNext(_stepState, LoadingStep(previousState))
            profileManager.startForgotPasswordProcedure(email).collect(SendMailResultCollector(this@runSendMail, previousState, email))
        }

        else -> Timber.e("You're trying to send email from $previousState. Email WON'T be sent!")
    }
}
