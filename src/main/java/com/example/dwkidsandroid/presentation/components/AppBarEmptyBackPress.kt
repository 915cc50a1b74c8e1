package com.example.dwkidsandroid.presentation.components

/**
 * No-op back handler of the app bar; calling it has no effect.
 */
internal object AppBarEmptyBackPress : () -> Unit {
    override fun invoke() { /* no-op */
    }
}
