/*
 * Multiplies an offset by targetOffsetK and then negates it, so 5 with factor 2 gives -10.
 */
package com.example.dwkidsandroid.presentation.screens.auth

private class AnimateSheetContentNegativeOffset(
    private val targetOffsetK: Int
) : (Int) -> Int {
    override fun invoke(it: Int): Int = -it * targetOffsetK
}
