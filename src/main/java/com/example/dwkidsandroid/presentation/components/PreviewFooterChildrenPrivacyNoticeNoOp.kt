package com.example.dwkidsandroid.presentation.components

/**
 * Empty lambda class to replace anonymous lambda {} in PreviewFooter
 */
class PreviewFooterChildrenPrivacyNoticeNoOp : () -> Unit {
    /**
     * Takes no input and does nothing when invoked.
     */
    override fun invoke() {
        // Empty lambda implementation
    }
}
