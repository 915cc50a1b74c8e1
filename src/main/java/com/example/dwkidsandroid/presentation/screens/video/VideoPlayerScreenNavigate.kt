/*
 * Navigation options that pop the back stack up to and including the detail route, which
 * AppScreens.resolve picks using the wide-screen flag.
 */
package com.example.dwkidsandroid.presentation.screens.video

import androidx.navigation.NavOptionsBuilder

import com.example.dwkidsandroid.presentation.navigation.AppScreens

class VideoPlayerScreenNavigate(
    private val isWideScreen: Boolean
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        val detailRoute = AppScreens.resolve(AppScreens.DetailScreen, isWideScreen)
        navigate.popUpTo(detailRoute) { inclusive = true }
    }
}
