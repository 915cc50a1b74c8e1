/*
 * Shows a vertical list of feature strings, one row per string, with each row holding a
 * white-tinted check icon on a dark circle and then the text. The class only carries the caller's
 * modifier and the list. Its invoke extension on AnimatedVisibilityScope can only be called where
 * that scope is the receiver, such as inside an AnimatedVisibility content block. There it places
 * a LightSpacer and then the list, which is lazy, capped at 300 dp high, and animates its size as
 * its content changes.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.LightSpacer
import com.example.dwkidsandroid.ui.theme.ColorsExtra

private class ExpandableTextCardContent(
    private val modifier: Modifier,
    private val listOfSubscriptionFeatures: List<String>
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // Emitted before the LazyColumn as a sibling in the caller's layout, so the spacer stays
        // outside the scrolling area.
        LightSpacer()
        // Each string is also its own item key, so the list must not hold the same string twice,
        // because LazyColumn rejects duplicate keys. Once the content is taller than 300 dp, the
        // column scrolls instead of growing.
        LazyColumn(
            modifier = modifier
                .heightIn(max = 300.dp)
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.padding_xl))
                .animateContentSize(),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.padding_xl)),
            content = {
                items(
                    listOfSubscriptionFeatures,
                    key = { it }
                ) { item ->
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.vector_white_check),
                            contentDescription = "circle_question",
                            modifier = Modifier.background(
                                color = ColorsExtra.solidDark100,
                                shape = CircleShape
                            ),
                            tint = ColorsExtra.solidLight100
                        )

                        // A fixed 8 dp gap separates the icon from its text.
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = item,
                            color = ColorsExtra.solidLight80,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        )
    }
}
