/*
 * Back callable that pops the navigation controller's back stack and ignores whether anything was
 * popped.
 */
package com.example.dwkidsandroid.presentation.screens.video

import androidx.navigation.NavHostController

class VideoPlayerPopBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
