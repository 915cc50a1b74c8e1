/*
 * Sets a card's shared play-indicator progress state back to 1f, so any composable reading that
 * state recomposes.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

internal class CardPlayIndicatorReset(
    private val indicatorProgress: MutableFloatState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        indicatorProgress.floatValue = 1f
    }
}
