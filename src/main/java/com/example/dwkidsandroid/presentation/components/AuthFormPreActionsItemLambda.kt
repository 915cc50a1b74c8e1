package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lambda class for AuthForm preActions item composable
 * Replaces inline composable lambda in AuthForm
 */
class AuthFormPreActionsItemLambda(
    private val preActions: @Composable ((ColumnScope) -> Unit),
    private val columnScope: ColumnScope
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The item scope is ignored; preActions runs with the ColumnScope captured at
        // construction.
        preActions(columnScope)
    }
}
