/*
 * Singleton email error whose internal message is the empty-email-field string resource.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.R

object EmailIsEmpty :
    EmailError(R.string.empty_email_field)
