package com.example.dwkidsandroid.presentation.components

/**
 * Lambda class for LazyColumn items key parameter
 */
class LegalColumnKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Index must lie within items, otherwise this throws IndexOutOfBoundsException.
        return key(items[index])
    }
}
