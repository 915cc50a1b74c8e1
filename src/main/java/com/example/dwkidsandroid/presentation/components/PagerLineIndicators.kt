/*
 * Draws pageCount rounded 24x4dp bars in a row, 6dp apart, using solidLight100 for the bar whose
 * index equals currentPage and transparentLight20 for the rest. The bars only report taps; the
 * owner of onClick must move the pager.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.ui.theme.ColorsExtra

// One line per page; the current page's line is solid, a click selects that page.
@Composable
fun PagerLineIndicators(
    pageCount: Int,
    currentPage: Int,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Indices run from 0 to pageCount - 1: a pageCount of zero or less draws nothing, and a
        // currentPage outside that range leaves every bar faint.
        repeat(pageCount) { page ->
            Box(
                modifier = Modifier
                    .size(width = 24.dp, height = 4.dp)
                    .background(
                        if (page == currentPage) ColorsExtra.solidLight100 else ColorsExtra.transparentLight20,
                        RoundedCornerShape(2.dp)
                    )
                    .clickable { onClick(page) }
            )
        }
    }
}
