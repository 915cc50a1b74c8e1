package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.LifecycleOwner

// Small readers that unwrap the Compose State values used by the video screen,
// the resizable player and the player itself.

internal fun readUiState(state: State<VideoUiState>): VideoUiState = state.value

/**
 * Reading value during composition subscribes the caller, so each change recomposes it.
 */
private fun readFlag(state: State<Boolean>): Boolean = state.value

private fun readResizeFlag(state: State<Boolean>): Boolean = state.value

private fun readWidth(state: State<Dp>): Dp = state.value

private fun readHeight(state: State<Dp>): Dp = state.value

/**
 * The out projection accepts a State of any LifecycleOwner subtype.
 */
private fun readOwner(state: State<out LifecycleOwner>): LifecycleOwner = state.value
