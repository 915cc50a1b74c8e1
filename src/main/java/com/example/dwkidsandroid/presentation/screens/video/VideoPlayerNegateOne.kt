/*
 * Integer negation as a function value: 5 gives -5, and Int.MIN_VALUE overflows to itself.
 */
package com.example.dwkidsandroid.presentation.screens.video

object VideoPlayerNegateOne : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
