/*
 * Shows the user's subscription plan and next billing date inside a scaffold with a back and close
 * top bar. BillingDetailsScreen collects the view model's UI state and turns the subscription info
 * into display strings. Those strings pass down through BillingDetailsContent to
 * BillingDetailsCard, which lays them out as label and value rows. Missing subscription data
 * becomes empty strings rather than null, and the card uses that to drop the billing-date row.
 */
package com.example.dwkidsandroid.presentation.screens.billingdetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.BaseDivider
import com.example.dwkidsandroid.presentation.screens.account.AccountTopAppBar
import com.example.dwkidsandroid.presentation.screens.account.TextBlock
import com.example.dwkidsandroid.ui.theme.ColorsExtra

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BillingDetailsScreen(
    navController: NavController,
    billingDetailsViewModel: BillingDetailsViewModel,
    isWideScreen: Boolean
) {

    // Collection follows the lifecycle, and each new state recomposes the screen so the derived
    // strings below are rebuilt from it.
    val uiState by billingDetailsViewModel.uiState.collectAsStateWithLifecycle()

    // Wide screens get a fixed 510dp column, which the Box centres with TopCenter; narrow screens
    // use the full width.
    val tabletWidthModifier = Modifier.width(510.dp)
    // Close pops back to the "HomeScreenNew" destination and keeps it on the stack, while back
    // pops only this entry. The scaffold padding is applied first so the content starts below the
    // top bar.
    Scaffold(
        modifier = Modifier,
        topBar = {
            AccountTopAppBar(
                onCloseClick = { navController.popBackStack("HomeScreenNew", inclusive = false) },
                isNavigationIconVisible = true,
                onBackClick = { navController.popBackStack() }
            )
        },
        containerColor = ColorsExtra.solidDark100
    ) { values ->
        Box(
            modifier = Modifier
                .padding(values)
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.account_screen_padding)),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = if (isWideScreen.not()) Modifier.fillMaxWidth() else tabletWidthModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BillingDetailsHeadline(
                    titleText = stringResource(R.string.billing_details)
                )
                Spacer(modifier = Modifier.height(24.dp))

                // Get subscription type from UI state
                val subscriptionType = uiState.subscriptionInfo?.type?.name
                    ?.lowercase()
                    ?.replaceFirstChar { it.uppercaseChar() } ?: ""

                val subscriptionPrice = ""

                // A null subscriptionInfo or endTime gives an empty string, and BillingDetailsCard
                // then hides the next-billing row and its divider.
                val nextBillingDate = uiState.subscriptionInfo?.endTime?.let { endTime ->
                    com.example.dwkidsandroid.utils.DateTimeUtils.formatDateTimeBilling(endTime)
                } ?: ""

                // The plan type is built from the type's name with only its first character
                // upper-cased, so a name of ANNUAL_PLAN shows as "Annual_plan". It is an empty
                // string when there is no subscription info.
                BillingDetailsContent(
                    planType = subscriptionType,
                    planPrice = subscriptionPrice,
                    nextBillingDate = nextBillingDate
                )
            }
        }
    }
}

/**
 * Uses headlineSmall with the font size fixed at 22sp, so only that size differs from the theme
 * style.
 */
@Composable
fun BillingDetailsHeadline(
    titleText: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = titleText,
        modifier = modifier,
        color = ColorsExtra.solidLight100,
        style = MaterialTheme.typography.headlineSmall.copy(
            fontSize = 22.sp
        )
    )
}

/**
 * The default title is read from resources during composition, so callers can pass another heading
 * without changing the card.
 */
@Composable
fun BillingDetailsContent(
    planType: String,
    planPrice: String,
    nextBillingDate: String,
    modifier: Modifier = Modifier,
    titleText: String = stringResource(R.string.your_membership),

    ) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = titleText,
            color = ColorsExtra.solidLight100,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(16.dp))
        BillingDetailsCard(
            planType = planType,
            planPrice = planPrice,
            nextBillingDate = nextBillingDate
        )

    }
}

@Composable
fun BillingDetailsCard(
    planType: String,
    planPrice: String,
    nextBillingDate: String,
    modifier: Modifier = Modifier
) {
    // Wraps its height to the rows shown and fills the width given by the parent column.
    Card(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = ColorsExtra.solidLight10),
        border = BorderStroke(1.dp, ColorsExtra.transparentLight20)
    ) {
        // The plan row is always drawn, even when planType is empty.
        TextBlock(
            labelText = stringResource(R.string.plan),
            bodyText = planType,
            modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp, bottom = 12.dp)
        )
        BaseDivider()
        // The date row and its trailing divider appear together, so an empty date leaves the card
        // ending with the plan row's divider.
        if (nextBillingDate.isNotEmpty()) {
            TextBlock(
                labelText = stringResource(R.string.next_billing_date_short),
                bodyText = nextBillingDate,
                modifier = Modifier.padding(
                    top = 16.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 12.dp
                )
            )
            BaseDivider()
        }
    }
}
