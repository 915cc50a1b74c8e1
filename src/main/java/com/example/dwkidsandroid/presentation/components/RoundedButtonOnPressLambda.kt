/*
 * Press handler that forwards each invocation to the wrapped onPress callback.
 */
package com.example.dwkidsandroid.presentation.components

private class RoundedButtonOnPressLambda(
    private val onPress: () -> Unit
) : () -> Unit {
    override fun invoke() = onPress()
}
