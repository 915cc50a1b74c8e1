package com.example.dwkidsandroid.presentation.screens.auth

import java.util.UUID

sealed class AuthStepState(private val previousState: AuthStepState? = null) {
    open val previous: AuthStepState?
        get() = previousState
    /**
     * Reads the open previous, so an override changes hasPrevious too.
     */
    val hasPrevious
        get() = previous != null

    /** Identifies the step on screen; an updated copy of a step keeps it, so it is not animated in again. */
    var uuid: String = UUID.randomUUID().toString()
        internal set
}
