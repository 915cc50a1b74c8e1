/*
 * Captures one episode; calling it with no arguments hands that episode to onPlayButtonClick.
 */
package com.example.dwkidsandroid.presentation.components

import com.example.dwkidsandroid.domain.model.content.Episode

internal class HeroCarouselTabletPlayClick(
    private val onPlayButtonClick: (Episode) -> Unit,
    private val episode: Episode,
) : () -> Unit {
    override fun invoke() {
        onPlayButtonClick(episode)
    }
}
