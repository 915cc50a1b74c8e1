package com.example.dwkidsandroid.presentation.screens.auth

import kotlinx.coroutines.flow.FlowCollector

/**
 * Replaces the current step with the age-locked step while the state is locked.
 */
internal class MappedStateCollector(private val collector: FlowCollector<AuthViewModel.AuthUiState<AuthStepState>>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as AuthViewModel.AuthUiState<AuthStepState>
        // Only the step is swapped; timestamp, action, direction, error and analytics are kept
        // unchanged.
        collector.emit(if (state.isLocked()) state.copy(step = AgeLockedStep(state.lockedMinutesLeft())) else state)
    }

}
