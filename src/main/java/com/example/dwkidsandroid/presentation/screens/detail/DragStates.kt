/*
 * Two drag positions, open or closed, visible only within this module.
 */
package com.example.dwkidsandroid.presentation.screens.detail

internal enum class DragStates {
    Open, Closed
}
