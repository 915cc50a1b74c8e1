/*
 * Shows a snackbar in a new coroutine on this scope, so the caller does not suspend while it is
 * displayed.
 */
package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchSnackbar(snackState: SnackbarHostState, message: String) {
    launch { snackState.showSnackbar(message) }
}
