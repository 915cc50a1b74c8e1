/*
 * Singleton email error whose internal message is the invalid-email string resource.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.R

object EmailErrorInvalid :
    EmailError(R.string.error_email_invalid)
