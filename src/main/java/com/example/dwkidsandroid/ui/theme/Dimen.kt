/*
 * Defines phone and tablet Dimensions sets that differ only in episode row height fraction and
 * title and description font sizes.
 */
package com.example.dwkidsandroid.ui.theme

import androidx.compose.ui.unit.dp

val phoneDimensions = Dimensions(
    episodeListRowHeightFraction = .95f,
    mainListPadding = 12.dp,
    mainRowPadding = 16.dp,
    mainRowMargin = 20.dp,
    mainRowElementsMargin = 24.dp,
    mainRowInnerPadding = 16.dp,
    mainRowTitleFontSize = 20.dp,
    mainRowDescriptionFontSize = 20.dp,
)

/**
 * Tablets use a smaller episode row fraction, 0.8 against 0.95.
 */
val tabletDimensions = Dimensions(
    episodeListRowHeightFraction = .8f,
    mainListPadding = 12.dp,
    mainRowPadding = 16.dp,
    mainRowMargin = 20.dp,
    mainRowElementsMargin = 24.dp,
    mainRowInnerPadding = 16.dp,
    mainRowTitleFontSize = 22.dp,
    mainRowDescriptionFontSize = 48.dp,
)
