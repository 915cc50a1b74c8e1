/*
 * Navigation options that pop the back stack up to and including the HomeScreenNew route, using
 * PopUpToInclusive.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.navigation.NavOptionsBuilder

private object NavigateHomeOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(
            "HomeScreenNew",
            PopUpToInclusive
        )
    }
}
