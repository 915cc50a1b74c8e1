/*
 * Loads the help-centre questions once, when the view model is created, and publishes them through
 * a read-only state flow whose first value has an empty list.
 */
package com.example.dwkidsandroid.presentation.screens.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dwkidsandroid.domain.account.GetHelpCentreDataUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HelpViewModel @Inject constructor(
    private val getHelpCentreDataUseCase: GetHelpCentreDataUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(HelpScreenUiState())
    val uiState: StateFlow<HelpScreenUiState> = _uiState.asStateFlow()

    init {
        fetchHelpCentreData()
    }

    private fun fetchHelpCentreData() {
        viewModelScope.launch {
            // copy keeps every other field of the current state and replaces only the question
            // list with the use case result.
            _uiState.update { current ->
                current.copy(
                    questionList = getHelpCentreDataUseCase()
                )
            }
        }
    }
}
