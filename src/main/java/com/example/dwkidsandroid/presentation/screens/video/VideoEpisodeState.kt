/*
 * Sealed root of the episode states, so a when over it can be exhaustive.
 */
package com.example.dwkidsandroid.presentation.screens.video

sealed class VideoEpisodeState
