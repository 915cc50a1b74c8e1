/*
 * Reads the animation direction out of an auth UI state, so sheet content transitions can follow
 * which way the flow moves.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.presentation.screens.auth.AuthViewModel.AuthUiState

private object AnimateSheetContentDirection : (AuthUiState<AuthStepState>) -> AuthUiState.Direction {
    override fun invoke(it: AuthUiState<AuthStepState>): AuthUiState.Direction = it.direction
}
