/*
 * Adapts a parent-click callback into a String handler, and the string argument is ignored.
 */
package com.example.dwkidsandroid.presentation.screens.auth

private class ParentOrKidParentSelected(
    private val onParentClick: () -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onParentClick()
    }
}
