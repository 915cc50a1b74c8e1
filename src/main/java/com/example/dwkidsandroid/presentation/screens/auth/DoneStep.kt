/*
 * Auth step state holding title and description string resources and an optional avatar.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.annotation.StringRes

data class DoneStep(
    @StringRes val title: Int,
    @StringRes val description: Int,
    val avatar: String? = null
) : AuthStepState(null)
