package com.example.dwkidsandroid.presentation.theme

import androidx.compose.ui.graphics.Color

/** Colour of a show row's title on home. */
val ShowRowTitle = Color(0xFFFFFFFF)
