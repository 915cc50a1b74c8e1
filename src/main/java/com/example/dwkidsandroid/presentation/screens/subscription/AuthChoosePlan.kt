/*
 * Builds the plan-choice screen. AuthChoosePlan fills a shared AuthForm with a Skip link in the
 * header, and isWideScreen decides whether the form shows a horizontal or a vertical list of plan
 * cards. Both lists draw each Subscription through ExpandableTextCardNew and key the items by
 * title. The vertical list falls back to two built-in sample plans when it gets null or an empty
 * list. Each card keeps its own expanded flag, which a tap on the card or on its icon button
 * toggles, and animates its feature list in and out.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.AuthActions
import com.example.dwkidsandroid.presentation.components.AuthForm
import com.example.dwkidsandroid.ui.theme.AppTheme
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * Callers supply only the skip callback and the layout choice. The form's own action button gets
 * empty text and a no-op handler.
 */
@Composable
fun AuthChoosePlan(
    onScipButtonClick: () -> Unit = {},
    isWideScreen: Boolean = false
) {
    AuthForm(
        titleText = stringResource(id = R.string.choose_plan),
        subtitleText = stringResource(id = R.string.options_made),
        horizontalAlignment = Alignment.CenterHorizontally,
        isFormBelowSpacerVisible = true,
        authHeaderContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = dimensionResource(id = R.dimen.padding_xl)),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The skip link is clickable text underlined so it reads as a link. The CenterEnd
                // Box pushes it to the trailing edge, and padding_xl insets it from that edge.
                Text(
                    text = stringResource(id = R.string.skip),
                    modifier = Modifier.clickable(
                        onClick = { onScipButtonClick.invoke() }
                    ),
                    style = MaterialTheme.typography.labelMedium,
                    color = ColorsExtra.solidLight100,
                    textDecoration = TextDecoration.Underline,
                )
            }
        },
        formFormContent = {
            when (isWideScreen) {
                true -> {
                    ChoosePlaneCardRow(
                        emptyList(),
                    )
                }
                // The narrow layout passes null, which ChoosePlaneCardColumn treats the same as an
                // empty list, so the sample plans are shown.
                false -> ChoosePlaneCardColumn(null)
            }
        },
        actionButtonText = "",
        onActionButtonClick = {}
    )
}

/**
 * Takes a nullable list; a null list and an empty list both lead to the sample plans built below.
 */
@Composable
fun ChoosePlaneCardColumn(
    subscriptionList: List<Subscription>?,
    modifier: Modifier = Modifier
) {
    // These lists are not remembered, so they, and the sample subscriptions, are rebuilt on every
    // recomposition of this function.
    val monthlyPlanFeatures =
        listOf(
            "Extensive collection of films, informative shows, \u2028& ground-breaking documentaries",
            "Stay up-to-date on current events with our \u2028op-eds and commentary",
            "Unlock our mobile app and enjoy seamless streaming on AppleTV and Roku",
            "Shop with an exclusive 10% discount"
        )
    val annualPlanFeatures =
        listOf(
            "Extensive collection of films, informative shows, \u2028& ground-breaking documentaries",
            "Stay up-to-date on current events with our \u2028op-eds and commentary",
            "Unlock our mobile app and enjoy seamless streaming on AppleTV and Roku",
            "Shop with an exclusive 10% discount"
        )
    // Shown when no subscriptions are passed in
    val subscriptionListFake =
        listOf(
            Subscription(
                title = "Insider Monthly",
                featureList = monthlyPlanFeatures,
                subTitle = "Access to our extensive catalog",
                priceTitle = "\$14 Billed monthly"
            ),
            Subscription(
                title = "Insider Annual",
                featureList = annualPlanFeatures,
                subTitle = "2 Months free with annual plan",
                priceTitle = "\$144 Billed annually"
            )
        )
    // Cards are separated vertically by the theme's subscriptionPlanCardSpacer, and the list spans
    // the full parent width.
    LazyColumn(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.subscriptionPlanCardSpacer)
    ) {
        // isNullOrEmpty selects the sample list for both null and []; otherwise Kotlin smart-casts
        // the caller's list to non-null and uses it. Titles serve as item keys, so they must be
        // unique within the list, because Compose lazy lists reject duplicate keys. The key also
        // ties each card's saved expanded state to its plan.
        items(
            items = if (subscriptionList.isNullOrEmpty()) subscriptionListFake else subscriptionList,
            key = { subscription -> subscription.title }
        ) { subscription ->
            ExpandableTextCardNew(
                title = subscription.title,
                subTitle = subscription.subTitle,
                subscriptionPrice = subscription.priceTitle,
                listOfSubscriptionFeatures = subscriptionListFake[0].featureList
            )
        }
    }
}

/**
 * The horizontal counterpart of the column has no fallback: an empty list lays out no cards. Each
 * card here shows the feature list of its own subscription.
 */
@Composable
fun ChoosePlaneCardRow(
    subscriptionList: List<Subscription>,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.subscriptionPlanCardSpacer)
    ) {
        // As in the column, a title is the item key, so two subscriptions with the same title
        // cannot appear in one list.
        items(
            items = subscriptionList,
            key = { subscription -> subscription.title }
        ) { subscription ->
            ExpandableTextCardNew(
                title = subscription.title,
                subTitle = subscription.subTitle,
                subscriptionPrice = subscription.priceTitle,
                listOfSubscriptionFeatures = subscription.featureList
            )
        }
    }
}

/**
 * One plan card. The Card's column stacks a header row with the title and toggle icon, then the
 * subtitle and price block, then the animated feature section, then a Select action and trailing
 * spacing.
 */
@Composable
fun ExpandableTextCardNew(
    title: String,
    subTitle: String,
    subscriptionPrice: String,
    listOfSubscriptionFeatures: List<String>,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the flag across configuration changes. Inside a lazy list it is
    // stored per item key, so a card scrolled away and back keeps its open or closed state.
    var isExpanded by rememberSaveable { mutableStateOf(false) }

    // heightIn(min = 56.dp) keeps a collapsed card at least 56 dp tall. The clickable turns the
    // whole card surface into an expand/collapse toggle.
    Card(
        modifier = modifier
            .heightIn(min = 56.dp)
            .fillMaxWidth()
            .clickable {
                isExpanded = !isExpanded
            },
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(
            containerColor = ColorsExtra.transparentLight10
        ),
        border = BorderStroke(
            width = dimensionResource(id = R.dimen.border_m),
            color = ColorsExtra.transparentLight20
        )
    ) {
        val contentPadding = dimensionResource(id = R.dimen.padding_xl)
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width left after the spacer and the icon. A long
            // title therefore wraps instead of pushing the icon out of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 20.sp),
                color = ColorsExtra.solidLight100,

                )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_l)))
            // The icon button flips the same flag as the card click, so either control opens or
            // closes the features. Its size is fixed at 20 dp.
            IconButton(
                onClick = {
                    isExpanded = !isExpanded
                },
                modifier = Modifier.size(20.dp)
            ) {
                // The icon is chosen from the current isExpanded value, so it recomposes each time
                // the flag flips.
                expandIcon(isExpanded)
            }
        }
        // The subtitle and price sit outside the animated section, so they stay visible whether
        // the card is expanded or collapsed.
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
        ) {
            Text(
                text = subTitle,
                style = MaterialTheme.typography.bodyMedium,
                color = ColorsExtra.solidLight100
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_xl)))
            Text(
                text = subscriptionPrice,
                style = MaterialTheme.typography.bodyLarge,
                color = ColorsExtra.solidLight80
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Inside the Card's column scope, this fades and expands the features in vertically when
        // isExpanded becomes true, and shrinks them out when it becomes false. The caller's
        // modifier parameter is passed to the feature block as well, so whatever a caller sets on
        // the card also applies there.
        AnimatedVisibility(visible = isExpanded) {
            ExpandableTextCardFeatures(
                modifier = modifier,
                listOfSubscriptionFeatures = listOfSubscriptionFeatures
            )
        }
        // The fixed 32 dp gap separates the last visible section, features or price, from the
        // Select action in both states.
        Spacer(modifier = Modifier.height(32.dp))
        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_xl))
        ) {
            AuthActions(
                modifier = Modifier,
                actionButtonText = "Select",
                onActionButtonClick = {}
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}
