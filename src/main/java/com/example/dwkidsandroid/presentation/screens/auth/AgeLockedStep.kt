/*
 * Auth step state with no previous step, carrying a lock duration in minutes that defaults to 15.
 */
package com.example.dwkidsandroid.presentation.screens.auth

data class AgeLockedStep(
    val lockedMinutes: Int = LOCKDOWN_TIME_MINUTES
) : AuthStepState(null) {
    companion object {
        const val LOCKDOWN_TIME_MINUTES = 15
    }
}
