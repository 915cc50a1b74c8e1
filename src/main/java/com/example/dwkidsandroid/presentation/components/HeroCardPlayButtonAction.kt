/*
 * Function object forwarding each invocation to the play button callback.
 */
package com.example.dwkidsandroid.presentation.components

class HeroCardPlayButtonAction(private val onPlayButtonClick: () -> Unit): (() -> Unit) {
    override fun invoke() {
        onPlayButtonClick()
    }
}
