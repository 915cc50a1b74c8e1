/*
 * Suspends while it collects the flow returned by getLegalItem, and hands every emitted item to
 * one LegalContentCollector bound to model and prevStep.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.domain.model.content.LegalItem

import kotlinx.coroutines.flow.Flow

internal suspend fun collectLegalContent(
    getLegalItem: () -> Flow<LegalItem>,
    model: AuthViewModel,
    prevStep: AuthStepState,
) {
    getLegalItem.invoke().collect(
        LegalContentCollector(
            model,
            prevStep
        )
    )
}
