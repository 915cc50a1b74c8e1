/*
 * Holds reusable navigation transitions, each a lambda with receiver on
 * AnimatedContentTransitionScope<NavBackStackEntry>, so it can be passed wherever a navigation
 * destination expects an enter or exit transition. Every animation uses the same 900 ms tween, so
 * the pairs stay in step when they run together.
 */
package com.example.dwkidsandroid.presentation.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object Transitions {
    /**
     * Slides the entering screen upward into the container, while SLIDE_OUT moves the leaving one
     * downward.
     */
    val SLIDE_IN: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) = {
        slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Up,
            animationSpec = tween(900)
        )
    }

    val SLIDE_OUT: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) = {
        slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Down,
            animationSpec = tween(900)
        )
    }
    val FADE_IN: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) = {
        fadeIn(animationSpec = tween(900))
    }
    val FADE_OUT: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) = {
        fadeOut(animationSpec = tween(900))
    }

}
