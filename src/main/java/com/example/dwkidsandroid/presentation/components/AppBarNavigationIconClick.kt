/*
 * Wraps a navigation-icon callback as a function object that forwards each call to it.
 */
package com.example.dwkidsandroid.presentation.components

internal class AppBarNavigationIconClick(
    private val onNavigationIconClick: () -> Unit
) : () -> Unit {
    override fun invoke() { onNavigationIconClick() }
}
