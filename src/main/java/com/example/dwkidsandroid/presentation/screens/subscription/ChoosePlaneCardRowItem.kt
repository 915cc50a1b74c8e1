/*
 * Renders the row card at one index as an ExpandableTextCardNew built entirely from that
 * subscription's own fields.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ChoosePlaneCardRowItem(
    private val subscriptionList: List<Any?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        i: Int,
    ) {
        // Unlike the column item, the feature list comes from the same subscription. An element
        // that is not a Subscription makes this cast throw.
        val subs = subscriptionList[i] as Subscription
        ExpandableTextCardNew(
            title = subs.title,
            subTitle = subs.subTitle,
            subscriptionPrice = subs.subscriptionPrice,
            subscriptionFeatureList = subs.listOfSubscriptionFeatures,
        )
    }
}
