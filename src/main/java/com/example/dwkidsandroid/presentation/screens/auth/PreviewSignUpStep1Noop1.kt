/*
 * No-argument callback with an empty body that does nothing when invoked.
 */
package com.example.dwkidsandroid.presentation.screens.auth

private object PreviewSignUpStep1Noop1 : () -> Unit {
    override fun invoke() {}
}
