package com.example.dwkidsandroid.presentation.screens.auth

sealed class AuthStepState(private val previousState: AuthStepState? = null) {
    open val previous: AuthStepState?
        get() = previousState
    /**
     * Reads the open previous, so an override changes hasPrevious too.
     */
    val hasPrevious
        get() = previous != null
}
