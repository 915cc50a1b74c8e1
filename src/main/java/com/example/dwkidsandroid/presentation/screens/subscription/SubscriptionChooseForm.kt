/*
 * Builds the purchase screen by filling the slots of AuthForm: a column of texts as the body, buy
 * as the primary button, restore as the secondary button and a centred decline link as the footer.
 * Every label is resolved from string resources during composition and handed to AuthForm or to
 * the callbacks. The form keeps no state of its own, so the caller's waitForResponse alone decides
 * how the loading state looks.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.AuthForm
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * The purchase step: the plan with its price per period, buy, restore and decline. Each action
 * receives its button's label (for analytics). While waitForResponse, buy and restore are disabled.
 */
@Composable
fun SubscriptionChooseForm(
    simpleTopBar: String,
    title: String,
    price: String,
    planDuration: String,
    description: String,
    renewalDescription: String,
    declineAction: (String) -> Unit,
    buyAction: (String) -> Unit,
    restoreAction: (String) -> Unit,
    waitForResponse: Boolean,
    modifier: Modifier = Modifier
) {
    // Resolved once outside the lambdas, since stringResource can only run during composition. The
    // same string is reused, so the label shown and the label passed to declineAction always
    // match.
    val declineText = stringResource(R.string.subscription_decline)
    // onExit also goes to declineAction, so leaving through the top bar reaches the same callback
    // as the decline link.
    AuthForm(
        modifier = modifier,
        title = simpleTopBar,
        onExit = declineAction,
        content = {
            Column(Modifier.fillMaxWidth()) {
                Spacer(Modifier.height(24.dp))
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleLarge,
                    color = ColorsExtra.solidLight100
                )
                // Price and plan duration fill the resource's placeholders in that order.
                Text(
                    text = stringResource(R.string.subscription_price_per_period, price, planDuration),
                    style = MaterialTheme.typography.bodyLarge,
                    color = ColorsExtra.solidLight80
                )
                Spacer(Modifier.height(16.dp))
                Text(text = description, style = MaterialTheme.typography.bodyMedium, color = ColorsExtra.solidLight100)
                Spacer(Modifier.height(8.dp))
                Text(text = renewalDescription, style = MaterialTheme.typography.bodySmall, color = ColorsExtra.solidLight80)
                // While waiting, a spinner appears under the renewal text and restore is blocked
                // inside its click lambda, but the decline link stays clickable.
                if (waitForResponse) {
                    CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                }
            }
        },
        primaryButtonText = stringResource(R.string.subscription_buy),
        primaryButtonClick = buyAction,
        primaryButtonEnabled = !waitForResponse,
        secondaryButtonText = stringResource(R.string.subscription_restore),
        secondaryButtonClick = { if (!waitForResponse) restoreAction(it) },
        footer = {
            TextButton(
                onClick = { declineAction(declineText) },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Text(text = declineText, color = ColorsExtra.solidLight100)
            }
        }
    )
}
