package com.example.dwkidsandroid.presentation.components

/**
 * Empty default lambda used by AuthActions
 */
class AuthActionsPrimaryClickNoOp : (String) -> Unit {
    /**
     * The passed string is ignored; invoking this has no effect.
     */
    override fun invoke(it: String) {
        // Empty lambda implementation
    }
}
