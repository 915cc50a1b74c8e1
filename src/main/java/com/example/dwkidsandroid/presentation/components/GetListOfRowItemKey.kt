package com.example.dwkidsandroid.presentation.components

/**
 * Represents the key for a row, looked up by its index.
 *
 * @param key The function to get the key for a row.
 * @param items The list of rows.
 */
class GetListOfRowItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
