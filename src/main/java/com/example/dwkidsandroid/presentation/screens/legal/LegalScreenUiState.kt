/*
 * Holds the legal screen's state: a loading flag, initially true, and legal items.
 */
package com.example.dwkidsandroid.presentation.screens.legal

import com.example.dwkidsandroid.domain.model.content.LegalItem

data class LegalScreenUiState(
    val isLoading: Boolean = true,
    val policyList: List<LegalItem> = emptyList(),
)
