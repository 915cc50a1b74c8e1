/*
 * Accepts any text and discards it, so invoking it changes nothing.
 */
package com.example.dwkidsandroid.presentation.screens.account

internal object CardBlockTextChange : (String) -> Unit {
    override fun invoke(it: String) { }
}
