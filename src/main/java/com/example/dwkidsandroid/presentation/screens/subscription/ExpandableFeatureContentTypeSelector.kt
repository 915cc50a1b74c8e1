/*
 * Maps a lazy-list index to a content type by passing that element of selectList to contentType.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

internal class ExpandableFeatureContentTypeSelector(
    private val contentType: (Any?) -> Any?,
    private val selectList: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType.invoke(selectList[i])
}
