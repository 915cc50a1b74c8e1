/*
 * Shared do-nothing callback for any no-argument handler parameter.
 */
package com.example.dwkidsandroid.presentation.components

object PreviewTransparentPlayButtonNoOp : (() -> Unit) {
    override fun invoke() {}
}
