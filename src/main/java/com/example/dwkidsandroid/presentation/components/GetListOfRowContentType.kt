package com.example.dwkidsandroid.presentation.components

/**
 * Represents the content type for a row, looked up by its index.
 *
 * @param contentType The function to get the content type for a row.
 * @param items The list of rows.
 */
class GetListOfRowContentType(
    private val contentType: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * An index outside items throws; otherwise the row itself decides its content type.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
