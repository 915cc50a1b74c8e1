/*
 * Renders the column card at one index as an ExpandableTextCardNew, taking the title, subtitle and
 * price from subscriptionList.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ChoosePlaneCardColumnItem(
    private val subscriptionList: List<Any?>,
    private val subscriptionListFake: List<Any?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        i: Int,
    ) {
        // The cast throws ClassCastException if the element at i is not a Subscription.
        // subscriptionListFake must be non-empty, or reading index 0 throws.
        val subs = subscriptionList[i] as Subscription
        // Every card lists the features of the first fake subscription
        ExpandableTextCardNew(
            title = subs.title,
            subTitle = subs.subTitle,
            subscriptionPrice = subs.subscriptionPrice,
            subscriptionFeatureList = (subscriptionListFake[0] as Subscription).listOfSubscriptionFeatures,
        )
    }
}
