/*
 * Plays a splash video and sets up system UI for the current view and configuration. When the
 * video's callback reports finished, it navigates to the home route. A remembered flag drives a
 * `LaunchedEffect` keyed on that flag.
 */
package com.example.dwkidsandroid.presentation.screens.splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.navigation.NavController

import com.example.dwkidsandroid.presentation.screens.home.SystemUI
import com.example.dwkidsandroid.presentation.screens.video.VideoSplash
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun SplashScreen(navController: NavController, isWideScreen: Boolean, ) {
    val localView = LocalView.current
    val systemUiController: SystemUiController = rememberSystemUiController()
    val configuration = LocalConfiguration.current

    //Restarts whenever isFinished changes; navigates home once it is true.
    val isFinished = remember { mutableStateOf( false ) }

    SystemUI(localView, systemUiController, configuration)

    LaunchedEffect( isFinished.value ) {
        if (isFinished.value) {
            navController.navigate("HomeScreenNew") {
                // Popping up to the graph's own id, inclusive, clears every back-stack entry,
                // splash included, so Back from home cannot return here.
                popUpTo(navController.graph.id) {
                    inclusive = true
                }
            }
        }
    }

    // The callback's Boolean is stored as it is. A false value relaunches the effect, but it does
    // nothing.
    VideoSplash(isWideScreen, true) {
        isFinished.value = it
    }
}
