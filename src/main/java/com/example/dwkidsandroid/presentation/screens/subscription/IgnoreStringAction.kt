/*
 * A string callback that does nothing, for parameters that require one.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

private val IgnoreStringAction: (String) -> Unit = {}
