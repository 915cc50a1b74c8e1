package com.example.dwkidsandroid.presentation.screens.detail

/** Scales a drag delta value by 0.5. */
internal class HalfDragDelta : (Float) -> Float {
    /**
     * Content moves half as far as the drag: 40 becomes 20.
     */
    override fun invoke(delta: Float): Float = delta * 0.5f
}
