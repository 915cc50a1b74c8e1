package com.example.dwkidsandroid.presentation.components

/**
 * Default content type for a row in the list of rows.
 * Always returns null.
 */
object GetListOfRowDefaultContentType : (Any) -> Any? {
    /**
     * Ignores its argument, so every row shares one null value.
     */
    override fun invoke(it: Any): Any? = null
}
