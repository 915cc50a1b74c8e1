/*
 * Singleton email error whose internal message is the already-registered string resource.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.R

object EmailErrorAlreadyRegistered :
    EmailError(R.string.error_email_already_registered)
