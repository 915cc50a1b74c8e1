package com.example.dwkidsandroid.presentation.screens.detail

/**
 * Lambda that invokes an [onTabClick] callback with the given [index].
 *
 * @param onTabClick Callback receiving the tab index when clicked.
 * @param index The zero-based index of the tab.
 */
internal class TabClickAction(
    private val onTabClick: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    /**
     * The index is fixed at construction, so each tab needs its own instance.
     */
    override fun invoke() {
        onTabClick(index)
    }
}
