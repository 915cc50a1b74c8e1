/*
 * Draws the expand/collapse arrow icon, whose image follows a shared expanded flag and is tinted
 * with a light theme color.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.ui.theme.ColorsExtra

internal class ExpandableArrowIcon(
    private val isExpandedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Reading isExpandedState.value inside the composable makes Compose recompose this icon
        // when the flag changes, so it switches between the up and down arrows.
        val imageResource =
            if (isExpandedState.value) painterResource(R.drawable.ic_dropup_arrow)
            else painterResource(R.drawable.ic_dropdown_arrow)
        Icon(
            painter = imageResource,
            contentDescription = stringResource(R.string.expandable_arrow),
            tint = ColorsExtra.solidLight100
        )
    }
}
