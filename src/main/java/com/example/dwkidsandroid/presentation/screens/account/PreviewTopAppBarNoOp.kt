/*
 * A no-argument callback that ignores every call made to it.
 */
package com.example.dwkidsandroid.presentation.screens.account

internal object PreviewTopAppBarNoOp : () -> Unit {
    override fun invoke() { }
}
