package com.example.dwkidsandroid.presentation.screens.auth

/** Asks for the address a reset link is sent to. */
data class ForgotPasswordState(
    override val previous: AuthStepState?,
    val email: EmailState,
    val sendMail: (email: String) -> Unit,
    val verifyEmail: (String) -> Unit,
) : AuthStepState(previous)
