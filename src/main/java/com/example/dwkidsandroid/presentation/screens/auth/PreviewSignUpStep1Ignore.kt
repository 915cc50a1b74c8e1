/*
 * String callback that does nothing with its argument, discarding every value.
 */
package com.example.dwkidsandroid.presentation.screens.auth

private object PreviewSignUpStep1Ignore : (String) -> Unit {
    override fun invoke(it: String) {}
}
