/*
 * Layout callback that writes the size of the received coordinates into shared state. Each layout
 * pass replaces the size stored before.
 */
package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class VideoPlayerScreenOuterSizeCallback(
    private val outerSize: MutableState<IntSize>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        outerSize.value = coordinates.size
    }
}
