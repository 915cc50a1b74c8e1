/*
 * A shared app bar click handler that does nothing when invoked.
 */
package com.example.dwkidsandroid.presentation.components

internal object AppBarEmptyClick : () -> Unit {
    override fun invoke() { /* no-op */
    }
}
