/*
 * Press handler whose invocation has no effect and simply returns Unit.
 */
package com.example.dwkidsandroid.presentation.components

private object RoundedButtonPressNoOp : () -> Unit {
    override fun invoke() {
        // No-op press handler.
    }
}
