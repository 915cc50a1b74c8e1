/*
 * Function object forwarding each invocation to the all-episodes button callback.
 */
package com.example.dwkidsandroid.presentation.components

class HeroCardAllEpisodesAction(private val onAllEpisodesButtonClick: () -> Unit): (() -> Unit) {
    override fun invoke() {
        onAllEpisodesButtonClick()
    }
}
