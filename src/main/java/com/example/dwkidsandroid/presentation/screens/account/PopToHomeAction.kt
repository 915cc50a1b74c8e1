/*
 * Callback that pops the back stack down to the "HomeScreenNew" route, keeping that destination on
 * top.
 */
package com.example.dwkidsandroid.presentation.screens.account

import androidx.navigation.NavController

private class PopToHomeAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack("HomeScreenNew", inclusive = false)
    }
}
