/*
 * Callback that pops the top destination off the given NavController's back stack.
 */
package com.example.dwkidsandroid.presentation.screens.help

import androidx.navigation.NavController

internal class NavigateBackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
