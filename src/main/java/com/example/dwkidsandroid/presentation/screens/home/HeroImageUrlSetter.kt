/*
 * A callback that writes a new hero image URL into Compose state, so readers of that state
 * recompose with the new value.
 */
package com.example.dwkidsandroid.presentation.screens.home

import androidx.compose.runtime.MutableState

internal class HeroImageUrlSetter(
    private val currentHeroImageUrl: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newImageUrl: String) {
        currentHeroImageUrl.value = newImageUrl
    }
}
