/*
 * Shows the shared loading indicator inside a box that fills the screen. The indicator is pinned
 * to the top-start corner rather than centered like the completion screen.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.example.dwkidsandroid.presentation.screens.home.ProgressIndicatorLoading

@Composable
fun AuthLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        ProgressIndicatorLoading()
    }
}
