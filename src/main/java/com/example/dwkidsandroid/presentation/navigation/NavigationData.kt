/*
 * Holds string key constants for a selected show, its episodes and one episode.
 */
package com.example.dwkidsandroid.presentation.navigation

/**
 * Keys for navigation data
 */
object NavigationData{

    const val SELECTED_SHOW_EPISODES = "selected_show_episodes"
    const val SELECTED_SHOW = "selected_show_"
    const val SELECTED_EPISODE = "selected_episode_"
}
