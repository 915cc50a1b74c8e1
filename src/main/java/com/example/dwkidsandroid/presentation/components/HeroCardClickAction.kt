/*
 * Function object forwarding each invocation to the hero card click callback.
 */
package com.example.dwkidsandroid.presentation.components

class HeroCardClickAction(private val onCardClick: () -> Unit): (() -> Unit) {
    override fun invoke() {
        onCardClick()
    }
}
