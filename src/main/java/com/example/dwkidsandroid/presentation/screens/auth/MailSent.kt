package com.example.dwkidsandroid.presentation.screens.auth

/** The reset link went to [email]: resend it, try another address or open the mail app. */
data class MailSent(
    override val previous: AuthStepState?,
    val email: String,
    val tryAgain: () -> Unit,
    val resend: () -> Unit,
    val openInbox: () -> Unit,
) : AuthStepState(previous)
