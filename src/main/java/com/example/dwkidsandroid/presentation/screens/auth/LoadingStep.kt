package com.example.dwkidsandroid.presentation.screens.auth

/** Shown while a request runs; going back returns to the form that started it. */
data class LoadingStep(override val previous: AuthStepState?) : AuthStepState(previous)
