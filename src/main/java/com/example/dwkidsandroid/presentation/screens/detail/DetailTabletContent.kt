package com.example.dwkidsandroid.presentation.screens.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.dwkidsandroid.presentation.navigation.SharedViewModel

/**
 * Card content of the tablet detail layout. Delegates to [DetailScreen]
 * with the [isWideScreen] flag.
 */
internal class DetailTabletContent(
    private val navController: NavHostController,
    private val detailViewModel: DetailViewModel,
    private val sharedViewModel: SharedViewModel,
    private val isWideScreen: Boolean,
) {

    /**
     * As a ColumnScope extension, this can only be called inside a Column's content lambda.
     */
    @Composable
    fun ColumnScope.Content() {
        // isWideScreen is fixed at construction, so a layout change needs a new instance.
        DetailScreen(navController, detailViewModel, sharedViewModel, isWideScreen)
    }
}
