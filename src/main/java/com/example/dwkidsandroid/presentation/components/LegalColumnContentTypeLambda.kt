package com.example.dwkidsandroid.presentation.components

/**
 * Lambda class for LazyColumn items contentType parameter
 */
class LegalColumnContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Index must lie within items; the returned content type may be null.
        return contentType(items[index])
    }
}
