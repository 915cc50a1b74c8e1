/*
 * Callback that pops back to the "HomeScreenNew" route and keeps that destination on the stack.
 */
package com.example.dwkidsandroid.presentation.screens.help

import androidx.navigation.NavController

internal class NavigateHomeAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack("HomeScreenNew", false)
    }
}
