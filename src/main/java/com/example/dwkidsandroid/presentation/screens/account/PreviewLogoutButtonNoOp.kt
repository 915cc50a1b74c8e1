/*
 * A shared object whose invoke body is empty, so calling it does nothing.
 */
package com.example.dwkidsandroid.presentation.screens.account

internal object PreviewLogoutButtonNoOp : () -> Unit {
    override fun invoke() { }
}
