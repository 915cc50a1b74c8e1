/*
 * Auth step state that keeps the step before it and a callback for retrying.
 */
package com.example.dwkidsandroid.presentation.screens.auth

class AgeGateRestricktedStep(
    override val previous: AuthStepState?,
    val tryAgain: () -> Unit
) : AuthStepState()
