/*
 * Shared no-op callback: invoking it does nothing and returns Unit.
 */
package com.example.dwkidsandroid.presentation.screens.help

internal object EmptyAction : () -> Unit by {}
