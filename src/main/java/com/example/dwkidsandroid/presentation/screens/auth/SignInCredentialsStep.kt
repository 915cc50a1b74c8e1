package com.example.dwkidsandroid.presentation.screens.auth

/** The log-in form: e-mail and password, with the forgot-password link. */
data class SignInCredentialsStep(
    override val previous: AuthStepState?,
    val email: EmailState,
    val password: String,
    val confirmCredentials: (email: String, password: String) -> Unit,
    val forgotPassword: (email: String) -> Unit,
    val verifyEmail: (String) -> Unit,
    val verifyPassword: (String) -> Unit,
) : AuthStepState(previous)
