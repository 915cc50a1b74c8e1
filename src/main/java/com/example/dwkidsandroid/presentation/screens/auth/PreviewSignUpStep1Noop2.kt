/*
 * A second no-argument callback with an empty body, doing nothing when invoked.
 */
package com.example.dwkidsandroid.presentation.screens.auth

private object PreviewSignUpStep1Noop2 : () -> Unit {
    override fun invoke() {}
}
