package com.example.dwkidsandroid.presentation.screens.detail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.ui.unit.IntSize

/**
 * Places one draggable anchor per [DragStates] value, at the given height times the state's ordinal.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class DragAnchorsConfigurer(
    private val size: IntSize,
) : (DraggableAnchorsConfig<DragStates>) -> Unit {
    override fun invoke(config: DraggableAnchorsConfig<DragStates>) {
        // Each anchor sits one full height further than the last: height 800 gives 0, 800, 1600.
        DragStates.values().forEach { anchor ->
            with(config) { anchor at (size.height * anchor.ordinal).toFloat() }
        }
    }
}
