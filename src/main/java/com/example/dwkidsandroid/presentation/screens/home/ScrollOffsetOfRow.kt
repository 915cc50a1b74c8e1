/*
 * Reads the list state's current first-visible-item offset in pixels, fetched fresh on each call.
 */
package com.example.dwkidsandroid.presentation.screens.home

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollOffsetOfRow(
    private val scrollState: LazyListState
) : () -> Int {
    override fun invoke(): Int = scrollState.firstVisibleItemScrollOffset
}
