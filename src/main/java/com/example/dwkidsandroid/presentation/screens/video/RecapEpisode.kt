/*
 * Singleton VideoEpisodeState with no data; all uses share its single instance.
 */
package com.example.dwkidsandroid.presentation.screens.video

object RecapEpisode : VideoEpisodeState()
