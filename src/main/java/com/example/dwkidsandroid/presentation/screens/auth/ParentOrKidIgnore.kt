/*
 * String callback that discards its argument and does nothing at all.
 */
package com.example.dwkidsandroid.presentation.screens.auth

private object ParentOrKidIgnore : (String) -> Unit {
    override fun invoke(it: String) {}


}
