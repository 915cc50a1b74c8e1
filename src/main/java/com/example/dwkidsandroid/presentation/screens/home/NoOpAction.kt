/*
 * A shared no-argument callback whose invocation does nothing.
 */
package com.example.dwkidsandroid.presentation.screens.home

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
