/*
 * Captures one episode so a no-argument click handler can pass it to onPlayButtonClick when
 * invoked.
 */
package com.example.dwkidsandroid.presentation.components

import com.example.dwkidsandroid.domain.model.content.Episode

internal class HeroCarouselPhonePlayClick(
    private val onPlayButtonClick: (Episode) -> Unit,
    private val episode: Episode,
) : () -> Unit {
    override fun invoke() {
        onPlayButtonClick(episode)
    }
}
