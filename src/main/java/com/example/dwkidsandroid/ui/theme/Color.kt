package com.example.dwkidsandroid.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each 80 colour is a lighter tone of its 40 counterpart.
 */
val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

/**
 * The app's palette, read across the screens. Solid colours are opaque; transparent ones keep the
 * tone with the alpha in their name (percent). Light is white, dark the app's near-black blue.
 */
object ColorsExtra {
    val solidDark100 = Color(0xFF0E1420)
    val solidLight100 = Color(0xFFFFFFFF)
    val solidLight80 = Color(0xFFCCCCCC)
    val solidLight50 = Color(0xFF808080)
    val solidLight40 = Color(0xFF666666)
    val solidLight10 = Color(0xFF1A1A1A)
    val solidLight8 = Color(0xFF141414)
    val solidRed100 = Color(0xFFE53935)
    val solidGreen100 = Color(0xFF43A047)
    val solidTeal = Color(0xFF26A69A)
    val solidInactive100 = Color(0xFF5C6370)
    val transparentDark50 = Color(0x800E1420)
    val transparentDark80 = Color(0xCC0E1420)
    val transparentLight10 = Color(0x1AFFFFFF)
    val transparentLight20 = Color(0x33FFFFFF)
    val transparentLight40 = Color(0x66FFFFFF)
    val transparentLight50 = Color(0x80FFFFFF)
    val transparentLight80 = Color(0xCCFFFFFF)
    val darkBlue20 = Color(0xFF1C2A44)
    val darkBlueMagenta = Color(0xFF3A2460)
    val dialogTopGradient = Color(0xFF1B2338)
    val turquoiseDark20 = Color(0xFF1F5F66)
    val gray200 = Color(0xFFE0E0E0)
    val gray300 = Color(0xFF9E9E9E)
    val gray900 = Color(0xFF212121)
}
