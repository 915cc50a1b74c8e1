package com.example.dwkidsandroid.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes that differ between phones and tablets (phoneDimensions, tabletDimensions); the auth and
 * subscription sizes are the same on both.
 */
data class Dimensions(
    val episodeListRowHeightFraction: Float,
    val mainListPadding: Dp,
    val mainRowPadding: Dp,
    val mainRowMargin: Dp,
    val mainRowElementsMargin: Dp,
    val mainRowInnerPadding: Dp,
    val mainRowTitleFontSize: Dp,
    val mainRowDescriptionFontSize: Dp,
    val authHorizontalPadding: Dp = 24.dp,
    val authLegalTopBarTopPadding: Dp = 16.dp,
    val authBottomPadding: Dp = 24.dp,
    val preActionBottomPadding: Dp = 16.dp,
    val subscriptionPlanCardSpacer: Dp = 12.dp,
    val bottomSheetHeightFraction: Float = .95f,
)

val LocalAppDimens = staticCompositionLocalOf { phoneDimensions }
