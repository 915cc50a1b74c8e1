/*
 * Returns the list state's current first-visible-item scroll offset, in pixels, on every call.
 */
package com.example.dwkidsandroid.presentation.screens.home

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollOffsetOfHeroRow(
    private val scrollState: LazyListState
) : () -> Int {
    override fun invoke(): Int = scrollState.firstVisibleItemScrollOffset
}
