/*
 * Builds one auth UI state stream by combining six source flows and casting each slot, by its
 * position, into an AuthUiState field.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines step, action, timestamp, direction, error and analytics flows (in that order) into one UI state.
 */
internal class CombinedAuthUiStateFlow(val flows: Array<Flow<Any?>>) : Flow<AuthViewModel.AuthUiState<AuthStepState>> {

    override suspend fun collect(collector: FlowCollector<AuthViewModel.AuthUiState<AuthStepState>>) {
        // Combine emits only after every source has emitted once; the array order must match the
        // casts, and index 2 (timestamp) is passed first, so reordering flows throws
        // ClassCastException.
        combine(*flows)
        { arrayOfAnys: Array<Any?> ->
            AuthViewModel.AuthUiState(
                arrayOfAnys[2] as Long,
                arrayOfAnys[0] as AuthStepState,
                arrayOfAnys[1] as AuthViewModel.AuthUiState.AuthAction,
                arrayOfAnys[3] as AuthViewModel.AuthUiState.Direction,
                arrayOfAnys[4] as Throwable?,
                arrayOfAnys[5] as AuthViewModel.AuthUiState.AnalyticsInfo,
            )
        }.collect(collector)
    }


}
