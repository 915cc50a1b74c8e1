/*
 * Draws one arrow icon that shows expanded or collapsed state, always tinted with the same theme
 * color.
 */
package com.example.dwkidsandroid.presentation.screens.help

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.ui.theme.ColorsExtra

@Composable
fun ExpandIcon(
    isExpanded: Boolean
) {
    // True selects the up arrow and false the down arrow, so callers pass the current state rather
    // than the next one.
    val icon = if (isExpanded) R.drawable.ic_dropup_arrow
    else R.drawable.ic_dropdown_arrow
    Icon(
        painter = painterResource(id = icon),
        contentDescription = stringResource(id = R.string.expandable_arrow),
        tint = ColorsExtra.solidLight100
    )
}
