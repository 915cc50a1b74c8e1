/*
 * Opens a show through the home view model and passes the analytics strings built from its row and
 * row index as trailing arguments.
 */
package com.example.dwkidsandroid.presentation.screens.home

import com.example.dwkidsandroid.domain.model.content.HomeContentRow
import com.example.dwkidsandroid.domain.model.content.Show

internal class ShowAction(
    private val homeViewModel: HomeScreenViewModelNew,
    private val analyticsCall: (HomeContentRow<*>, Int) -> Array<String>
) : (HomeContentRow<*>, Int, Show) -> Unit {
    override fun invoke(row: HomeContentRow<*>, rowIndex: Int, show: Show) {
        homeViewModel.openShow(show, *analyticsCall(row, rowIndex))
    }
}
