/*
 * Pop-up configuration that marks the target destination inclusive, so that destination is popped
 * as well.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(it: PopUpToBuilder) {
        it.inclusive = true
    }
}
