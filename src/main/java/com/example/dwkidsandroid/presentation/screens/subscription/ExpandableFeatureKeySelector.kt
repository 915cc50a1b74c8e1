/*
 * Maps a lazy-list index to an item key using that element of selectList.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

internal class ExpandableFeatureKeySelector(
    private val key: (Any?) -> Any,
    private val selectList: List<Any?>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key.invoke(selectList[i])
}
