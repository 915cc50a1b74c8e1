/*
 * Supplies a shared String callback that ignores its argument entirely.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

internal object AuthChoosePlanStringHandler : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
