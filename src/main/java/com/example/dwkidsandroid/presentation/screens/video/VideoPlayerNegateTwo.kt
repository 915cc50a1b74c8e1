/*
 * The same integer negation as a separate object: 7 gives -7, and -7 gives 7.
 */
package com.example.dwkidsandroid.presentation.screens.video

object VideoPlayerNegateTwo : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
