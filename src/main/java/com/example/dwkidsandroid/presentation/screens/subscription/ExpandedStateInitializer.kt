/*
 * Supplies a new state holder starting at false, for initial-value blocks where composable calls
 * are disallowed.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

import androidx.compose.runtime.DisallowComposableCalls
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val ExpandedStateInitializer: @DisallowComposableCalls () -> MutableState<Boolean> =
    { mutableStateOf(false) }
