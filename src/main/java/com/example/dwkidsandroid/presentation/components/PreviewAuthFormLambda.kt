package com.example.dwkidsandroid.presentation.components

/**
 * Empty lambda class to replace anonymous lambda {} in PreviewAuthForm
 */
class PreviewAuthFormLambda : (String) -> Unit {
    /**
     * The passed string is ignored; invoking this has no effect.
     */
    override fun invoke(it: String) {
        // Empty lambda implementation
    }
}
