/*
 * Does nothing when called and can stand in for any no-argument lambda.
 */
package com.example.dwkidsandroid.presentation.screens.account

internal object PreviewLegalCardNoOp : () -> Unit {
    override fun invoke() { }
}
