/*
 * Sign-up auth step linked to an optional previous step, with parent and kid continue callbacks.
 */
package com.example.dwkidsandroid.presentation.screens.auth

data class SignUpStep(
    override val previous: AuthStepState?,
    val calledFrom: CalledFrom,
    val continueAsParent: () -> Unit,
    val continueAsKid: () -> Unit
) : AuthStepState(previous) {
    /**
     * Records which screen opened this step.
     */
    enum class CalledFrom {
        SignUp, Profile
    }
}
