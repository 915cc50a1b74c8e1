/*
 * String handler with an empty body that discards every argument it receives.
 */
package com.example.dwkidsandroid.presentation.screens.auth

private object PreviewIntroIgnore : (String) -> Unit {
    override fun invoke(it: String) {}
}
