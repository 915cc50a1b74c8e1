/*
 * Shows a bottom dialog for choosing a subscription. BasePaymentDialog places
 * BasicPaymentDialogContent inside a RoundedBottomDialog. The content finds the hosting Activity
 * through findActivity and builds one ChooseSubscription from it. On first composition it calls
 * billingSetup and then hasSubscription, and it renders the value collected from the subscriptions
 * flow into the title and the purchased label. Each of the three text buttons passes a fixed plan
 * string to checkSubscriptionStatus, while dismissal and close-icon clicks go back to the caller
 * through the two callbacks.
 */
package com.example.dwkidsandroid.presentation.screens.billingdetails

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.CloseIcon
import com.example.dwkidsandroid.presentation.components.RoundedBottomDialog
import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.ChooseSubscription
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * Renders the dialog with no-op callbacks, so dismissing or closing in the preview changes
 * nothing.
 */
@Preview
@Composable
fun PreviewPaymentDialog() {
    BasePaymentDialog(
        onDismissRequest = { },
        onClosedIconClicked = { })
}


/**
 * The caller owns visibility, because the dialog only reports dismissal and close-icon clicks, so
 * the caller must stop composing it to hide it. Border and background use the same gray, so the
 * dialog edge blends into its fill.
 */
@Composable
internal fun BasePaymentDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onClosedIconClicked: () -> Unit,
) {
    RoundedBottomDialog(
        modifier = modifier,
        onDismissRequest = { onDismissRequest() },
        borderColor = ColorsExtra.gray200,
        backgroundColor = ColorsExtra.gray200
    ) {
        BasicPaymentDialogContent(onClosedIconClicked = { onClosedIconClicked() })
    }
}

/** Walks the context wrappers up to the hosting activity. */
fun Context.findActivity(): Activity {
    var context = this
    // An Activity is itself a ContextWrapper, so the Activity check has to run inside the loop
    // before unwrapping; for a context that is already an Activity, the first pass returns it.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        // Each pass peels off one wrapper, and the loop ends once the chain reaches a context that
        // is not a wrapper.
        context = context.baseContext
    }
    // Reached only when no Activity sits anywhere in the wrapper chain, for example an Application
    // context whose base context is not a wrapper.
    throw IllegalStateException("message")
}

@Composable
internal fun BasicPaymentDialogContent(onClosedIconClicked: () -> Unit) {
    // Requires an Activity-backed composition context; otherwise findActivity throws and
    // composition of this content fails.
    val activity = LocalContext.current.findActivity()
    // remember keeps one ChooseSubscription across recompositions, so the billing object and its
    // flow are not rebuilt on each recomposition; a new one is made only when this content leaves
    // and re-enters composition.
    val subscription = remember { ChooseSubscription(activity) }

    // The constant key makes this run once per entry into composition, with billingSetup always
    // called before hasSubscription; the coroutine is cancelled if the content leaves composition.
    LaunchedEffect(true) {
        subscription.billingSetup()
        subscription.hasSubscription()
    }

    // Collection runs only while the lifecycle is at least STARTED, and each new value recomposes
    // the headline and leading label below.
    val currentSubscription by subscription.subscriptions.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier.padding(all = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            modifier = Modifier.padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.google_pay_logo),
                contentDescription = null,
                modifier = Modifier.height(64.dp)
            )
            // The weighted spacer takes all leftover row width, pushing the close icon to the far
            // end opposite the logo.
            Spacer(modifier = Modifier.weight(1f))
            CloseIcon(
                onClicked = { onClosedIconClicked() },
                tint = ColorsExtra.gray300
            )
        }

        Card(
            modifier = Modifier
                .padding(all = 8.dp)
                .height(50.dp)
                .fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = Color.White,
            ),
        ) {
        }

        // The height is fixed, so the subscription list does not make the card grow.
        Card(
            modifier = Modifier
                .padding(all = 8.dp)
                .height(400.dp)
                .fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = Color.White,
            ),
        ) {
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.padding(vertical = 20.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = stringResource(R.string.subscriptions),
                        modifier = Modifier.padding(horizontal = 20.dp),
                        style = MaterialTheme.typography.titleLarge
                    )

                    // The headline passes the collected value as the format argument of
                    // our_subscription, and the leading text reflects the same value, so both
                    // update together.
                    ListItem(
                        headlineContent = {
                            Text(
                                text = stringResource(
                                    R.string.our_subscription,
                                    currentSubscription
                                ),
                                style = MaterialTheme.typography.titleLarge
                            )
                        },
                        leadingContent = {
                            val leadingContent = if (currentSubscription.contains("our")) {
                                // Chosen when the collected value contains "our"; any value
                                // without that substring shows not_purchased instead.
                                stringResource(R.string.purchased)
                            } else {
                                stringResource(R.string.not_purchased)
                            }
                            Text(text = leadingContent)
                        }
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    Column(
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The plan string is the only thing that tells the three
                        // checkSubscriptionStatus calls apart; the button labels are display text
                        // only.
                        TextButton(
                            onClick = {
                                subscription.checkSubscriptionStatus("weekly")
                            },
                        ) {
                            // Joins a fixed English prefix with a localized resource. maxLines 2
                            // with ellipsis keeps a long translation from pushing the other
                            // buttons down inside the fixed-height card.
                            val weekly = "Weekly Subscription - ${stringResource(R.string.the_more_you_spend_the_richer_our_charity_wallet_gets)}"
                            Text(
                                text = weekly,
                                modifier = Modifier.wrapContentSize(),
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                        }

                        TextButton(
                            onClick = {
                                subscription.checkSubscriptionStatus("monthly")
                            },
                        ) {
                            // Same layout as the weekly label, with only the prefix changed.
                            val monthly = "Monthly Subscription - ${stringResource(R.string.the_more_you_spend_the_richer_our_charity_wallet_gets)}"
                            Text(
                                text = monthly,
                                modifier = Modifier.wrapContentSize(),
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                        }

                        TextButton(
                            onClick = {
                                subscription.checkSubscriptionStatus("1-week free trial")
                            },
                        ) {
                            // Uses a different resource from the two paid plans, so this label can
                            // carry its own trial wording.
                            val freetrail = "1-week free trial - ${stringResource(R.string.the_one_week_free_trial_is_for_new_users)}"
                            Text(
                                text = freetrail,
                                modifier = Modifier.wrapContentSize(),
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
        }

    }
}
