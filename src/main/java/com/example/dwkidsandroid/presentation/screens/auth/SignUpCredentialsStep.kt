package com.example.dwkidsandroid.presentation.screens.auth

/** The create-account form, with the e-mail and password rules and the legal texts. */
data class SignUpCredentialsStep(
    override val previous: AuthStepState?,
    val email: EmailState,
    val password: PasswordState,
    val confirmCredentials: (email: String, password: String) -> Unit,
    val verifyEmail: (String) -> Unit,
    val verifyPassword: (String) -> Unit,
    val viewTerms: () -> Unit,
    val viewNotice: () -> Unit,
    val viewChildrenNotice: () -> Unit,
) : AuthStepState(previous)
