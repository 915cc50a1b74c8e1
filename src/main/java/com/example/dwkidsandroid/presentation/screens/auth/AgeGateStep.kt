/*
 * Auth step state that keeps the previous step plus callbacks for confirming an entered age and
 * contacting support.
 */
package com.example.dwkidsandroid.presentation.screens.auth

data class AgeGateStep(
    override val previous: AuthStepState?,
    val confirmAge: (age: Int) -> Unit,
    val contactSupport: () -> Unit,
) : AuthStepState(previous)
