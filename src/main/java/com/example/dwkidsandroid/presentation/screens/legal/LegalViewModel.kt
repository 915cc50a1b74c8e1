/*
 * Turns the use case's legal items into screen state. Each item list first clears a loading flag.
 * `combine` then merges the flag and the items into `LegalScreenUiState`. The result is shared in
 * `viewModelScope` while anyone observes it.
 */
package com.example.dwkidsandroid.presentation.screens.legal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.dwkidsandroid.domain.account.GetLegalDataUseCase
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class LegalViewModel @Inject constructor(
    private val getLegalDataUseCase: GetLegalDataUseCase,
) : ViewModel() {

    /**
     * Starts true and is never set back to true. After the 3-second stop and a later resubscribe,
     * it stays false while items reload.
     */
    private val loading = MutableStateFlow(true)

    /**
     * Cold flow: nothing is fetched until `uiState` gets a subscriber. Until both sources emit,
     * observers see the initial state (loading, empty list).
     */
    private val policyItemsFlow = getLegalDataUseCase
        .getLegalSection()
        .onEach { loading.value = false }

    /**
     * UI State that represents LegalScreen.
     */
    val uiState: StateFlow<LegalScreenUiState> = combine(
        loading,
        policyItemsFlow,
        ::LegalScreenUiState
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(3_000),
        initialValue = LegalScreenUiState()
    )
}
