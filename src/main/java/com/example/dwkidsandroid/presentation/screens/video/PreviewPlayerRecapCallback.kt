/*
 * A callback that does nothing when invoked and returns Unit.
 */
package com.example.dwkidsandroid.presentation.screens.video

object PreviewPlayerRecapCallback : () -> Unit {
    override fun invoke() = Unit
}
