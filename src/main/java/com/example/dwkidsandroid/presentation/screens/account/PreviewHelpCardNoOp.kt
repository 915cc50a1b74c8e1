/*
 * A stateless callback whose invocation has no effect.
 */
package com.example.dwkidsandroid.presentation.screens.account

internal object PreviewHelpCardNoOp : () -> Unit {
    override fun invoke() { }
}
