/*
 * Shows the restricted age-gate screen as a single lazy-list item. The item-content lambda calls
 * the composable, which stacks an illustration, a heading and a centered explanation in a column.
 * The column fills the parent list's viewport, while the row-content lambda draws nothing.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/** Empty row content for the restricted age gate form. */
internal val authAgeGateRestrictedFormRowContent: @Composable RowScope.() -> Unit = {}

/** Item content for the restricted age gate form. */
internal val authAgeGateRestrictedFormItemContent: @Composable LazyItemScope.() -> Unit = {
    AuthAgeGateRestrictedContent()
}

/**
 * Declared on LazyItemScope because fillParentMaxSize only exists there, so this can only be
 * called from inside a lazy list item.
 */
@Composable
fun LazyItemScope.AuthAgeGateRestrictedContent() {
    // Sizing to the parent list's viewport lets Arrangement.Center center the whole group on
    // screen rather than within its own content height.
    Column(
        modifier = Modifier.fillParentMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the illustration as decorative for accessibility
        // services, and it is drawn at a fixed 134 dp square.
        Image(
            painter = painterResource(id = R.drawable.auth_asc_grown_up_vector),
            contentDescription = null,
            modifier = Modifier
                .width(134.dp)
                .height(134.dp),
        )
        Spacer(modifier = Modifier.height(80.dp))
        Text(
            text = stringResource(id = R.string.age_gate_ask_help),
            color = ColorsExtra.solidLight100,
            style = MaterialTheme.typography.headlineSmall,
        )
        // The small 8 dp gap keeps the heading and body text visually grouped.
        Spacer(modifier = Modifier.height(8.dp))
        // Resource-based horizontal padding plus centered alignment keeps wrapped lines of the
        // longer message away from the screen edges.
        Text(
            text = stringResource(id = R.string.age_gate_grown_up_required),
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.auth_secondary_padding_horizontal),
            ),
            color = ColorsExtra.transparentLight50,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
