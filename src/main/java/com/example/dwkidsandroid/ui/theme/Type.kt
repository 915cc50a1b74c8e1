/*
 * Defines the app's text styling: one font family built from bundled font resources, one per
 * weight, and a Material 3 Typography whose ten configured roles all draw from that family. When a
 * TextStyle requests a weight, Compose picks the matching Font entry from the family, so every
 * weight used below needs its own resource here.
 */
package com.example.dwkidsandroid.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.example.dwkidsandroid.R

/**
 * Each Font pairs a resource with the weight it serves. The styles below request Normal, SemiBold
 * and Bold, so dropping one of those entries would make Compose match the nearest remaining weight
 * instead.
 */
val KumbhSans = FontFamily(
    Font(R.font.kumbhsans_regular, FontWeight.Normal),
    Font(R.font.kumbhsans_bold, FontWeight.Bold),
    Font(R.font.kumbhsans_medium, FontWeight.Medium),
    Font(R.font.kumbhsans_thin, FontWeight.Thin),
    Font(R.font.kumbhsans_light, FontWeight.Light),
    Font(R.font.kumbhsans_black, FontWeight.Black),
    Font(R.font.kumbhsans_extrabold, FontWeight.ExtraBold),
    Font(R.font.kumbhsans_extralight, FontWeight.ExtraLight),
    Font(R.font.kumbhsans_semibold, FontWeight.SemiBold),
)

/**
 * Sizes step down from 32sp to 12sp, and each lineHeight sits 4 to 10sp above its font size, e.g.
 * titleLarge puts 18sp text on 28sp lines. Labels are Bold; titles and headlineSmall are SemiBold;
 * the rest are Normal. Roles left out, such as the display styles, titleSmall and labelSmall, keep
 * the Material 3 defaults, which use the default font family rather than KumbhSans.
 */
val Typography = Typography(
    headlineLarge = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = KumbhSans,
        letterSpacing = 0.sp,
        lineHeight = 40.sp
    ),
    headlineMedium = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = KumbhSans,
        letterSpacing = 0.sp,
        lineHeight = 36.sp
    ),
    headlineSmall = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = KumbhSans,
        letterSpacing = 0.sp,
        lineHeight = 30.sp
    ),
    titleLarge = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = KumbhSans,
        letterSpacing = 0.sp,
        lineHeight = 28.sp
    ),
    titleMedium = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = KumbhSans,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    ),
    bodyLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = KumbhSans,
        letterSpacing = 0.0.sp,
        lineHeight = 24.sp
    ),
    bodyMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = KumbhSans,
        letterSpacing = 0.5.sp,
        lineHeight = 20.sp
    ),
    bodySmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = KumbhSans,
        letterSpacing = 0.2.sp,
        lineHeight = 16.sp
    ),
    labelLarge = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = KumbhSans,
        letterSpacing = 0.5.sp,
        lineHeight = 20.sp
    ),
    labelMedium = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = KumbhSans,
        letterSpacing = 0.5.sp,
        lineHeight = 16.sp
    )
)
