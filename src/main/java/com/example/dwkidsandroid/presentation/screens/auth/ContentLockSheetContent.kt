/*
 * Shows the content-lock bottom sheet for the current auth UI state by passing that state,
 * together with the view model, to AuthFlowSheet.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.example.dwkidsandroid.presentation.screens.auth.AuthViewModel.AuthUiState

@Composable
fun ContentLockSheetContent(
    showContentOnFirstPage: MutableState<Boolean>,
    viewModel: AuthViewModel,
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    uiState: AuthUiState<AuthStepState>
) {
    // On exit the back stack is popped before the view model is reset, and changes to first-page
    // visibility are written into the MutableState the caller owns.
    AuthFlowSheet(
        uiState = uiState,
        onExit = {
            navController.popBackStack()
            viewModel.reset()
        },
        showContentOnFirstPage = { showContentOnFirstPage.value = it },
        viewModel = viewModel
    )

}
