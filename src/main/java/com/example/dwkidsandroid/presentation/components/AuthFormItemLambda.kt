package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * Lambda class for AuthForm item composable
 * Replaces inline composable lambda in AuthForm
 */
class AuthFormItemLambda(
    private val title: String,
    private val description: String,
    private val headerTextAlignment: Alignment.Horizontal,
    private val content: @Composable LazyItemScope.() -> Unit
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Content always renders, and appears below the header when one is shown.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The header is skipped only when both title and description are empty; one non-empty
        // string is enough to show it.
        if (title.isNotEmpty() || description.isNotEmpty()) {
            AuthHeader(
                title = title,
                description = description,
                textAlignment = headerTextAlignment
            )
        }
        
        // Invoke the content lambda within LazyItemScope context
        content(itemScope)
    }
}
