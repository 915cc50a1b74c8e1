/*
 * A single stateless callback that does nothing when invoked.
 */
package com.example.dwkidsandroid.presentation.screens.account

internal object AccountTopAppBarNoOp : () -> Unit {
    override fun invoke() { }
}
