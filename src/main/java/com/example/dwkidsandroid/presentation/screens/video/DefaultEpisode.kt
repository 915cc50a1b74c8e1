/*
 * Singleton VideoEpisodeState that carries no episode data at all.
 */
package com.example.dwkidsandroid.presentation.screens.video

object DefaultEpisode : VideoEpisodeState()
