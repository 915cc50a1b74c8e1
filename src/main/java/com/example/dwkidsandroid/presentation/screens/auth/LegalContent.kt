package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.domain.model.content.LegalItem

/** A legal text opened from a step; Done goes back to it. */
data class LegalContent(
    override val previous: AuthStepState?,
    val legal: LegalItem,
    val onDoneClick: () -> Unit,
) : AuthStepState(previous)
