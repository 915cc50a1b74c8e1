/*
 * Maps a lazy-list index to an item key by passing that element of selectList to key.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

internal class ChoosePlaneCardRowKeySelector(
    private val key: (Any?) -> Any,
    private val selectList: List<Any?>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key.invoke(selectList[i])
}
