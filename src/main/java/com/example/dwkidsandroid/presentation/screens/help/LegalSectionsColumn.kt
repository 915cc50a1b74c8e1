/*
 * Shows legal sections in a vertically scrolling lazy column and passes link taps through to the
 * caller. LegalSectionsList supplies the items, and LegalSectionItem draws each row. The column
 * fills the width and wraps its height. It is padded on the sides and bottom but not the top, and
 * it animates changes in its size.
 */
package com.example.dwkidsandroid.presentation.screens.help

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.domain.model.content.LegalSection

@Composable
fun AnimatedVisibilityScope.LegalSectionsColumn(
    sections: List<LegalSection>,
    onLinkClicked: (String) -> Unit
) {
    // Arrangement.spacedBy puts the xl gap only between rows, not before the first or after the
    // last. The same xl dimension sets the side and bottom padding, so the two stay equal.
    LazyColumn(
        modifier =
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.padding_xl),
                top = 0.dp,
                end = dimensionResource(R.dimen.padding_xl),
                bottom = dimensionResource(R.dimen.padding_xl)
            )
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.padding_xl)),
        content = LegalSectionsList(sections, onLinkClicked)
    )
}
