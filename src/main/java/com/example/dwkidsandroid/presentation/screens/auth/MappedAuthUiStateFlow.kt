package com.example.dwkidsandroid.presentation.screens.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Forwards every upstream value through the mapping collector into UI states. */
public class MappedAuthUiStateFlow<T>(
    private val upstream: Flow<T>,
) : Flow<AuthViewModel.AuthUiState<AuthStepState>> {
  /**
   * Collection is cold: every call collects upstream again, wrapping each downstream collector
   * separately.
   */
  override suspend fun collect(collector: FlowCollector<AuthViewModel.AuthUiState<AuthStepState>>) {
    upstream.collect(MappedStateCollector(collector))
  }
}
