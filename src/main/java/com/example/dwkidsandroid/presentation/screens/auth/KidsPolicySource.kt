/*
 * Adapts GetLegalDataUseCase.getKidsPolicy to a () -> Flow<LegalItem> function, the source type
 * that collectLegalContent accepts.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.domain.account.GetLegalDataUseCase
import com.example.dwkidsandroid.domain.model.content.LegalItem

import kotlinx.coroutines.flow.Flow

internal class KidsPolicySource(
    private val useCase: GetLegalDataUseCase
) : () -> Flow<LegalItem> {
    override fun invoke(): Flow<LegalItem> {
        return useCase.getKidsPolicy()
    }
}
