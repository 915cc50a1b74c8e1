/*
 * Flow collector that turns each emitted LegalItem into a LegalContent step and passes it to
 * setNext with the model's step state.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.domain.model.content.LegalItem

import kotlinx.coroutines.flow.FlowCollector

internal class LegalContentCollector(
    private val model: AuthViewModel,
    private val prevStep: AuthStepState
) : FlowCollector<LegalItem> {
    override suspend fun emit(value: LegalItem) {
        // The new LegalContent step keeps prevStep and a rollback action that calls rollbackState
        // on the same model.
        model.setNext(
            model._stepState,
            LegalContent(
                prevStep,
                value,
                LegalContentRollbackAction(model)
            )
        )
    }
}
