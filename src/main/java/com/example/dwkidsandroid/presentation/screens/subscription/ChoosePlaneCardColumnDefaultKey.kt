/*
 * A key function that returns null for every item passed in.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

internal object ChoosePlaneCardColumnDefaultKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
