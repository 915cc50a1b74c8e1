package com.example.dwkidsandroid.presentation.components

/**
 * Default lambda for the items call in LegalColumn; always returns null
 */
class LegalColumnDefaultContentTypeLambda : (Any?) -> Any? {
    /**
     * The item is ignored; every item, including null, maps to null.
     */
    override fun invoke(item: Any?): Any? = null
}
