/*
 * Turns a list index into the key of the item at that position, for lazy-list keying.
 */
package com.example.dwkidsandroid.presentation.screens.help

internal class LegalSectionItemKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
