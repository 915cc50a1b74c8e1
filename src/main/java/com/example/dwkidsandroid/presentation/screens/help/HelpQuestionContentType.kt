/*
 * Adapts a per-item content-type function to the index-based form that lazy lists take, by looking
 * up the item at that position.
 */
package com.example.dwkidsandroid.presentation.screens.help

internal class HelpQuestionContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
