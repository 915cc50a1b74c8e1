/*
 * Renders the confirmation screen shown after a plan purchase, built with Jetpack Compose.
 * AuthPurchaseDone places its content inside AuthForm. The content is a PurchaseCongratulation
 * header (logo, label, title and divider), a confirmation sentence, and a PlanPointsRow that
 * stacks one PlanPoint per string. Plan name, periodicity, price and two Long timestamps arrive as
 * parameters and become localized strings here, with the timestamps formatted through
 * DateTimeUtils.formatDateTimeBilling. No state is held, so every recomposition rebuilds the
 * screen from its parameters.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.AuthForm
import com.example.dwkidsandroid.presentation.components.BaseDivider
import com.example.dwkidsandroid.ui.theme.ColorsExtra
import com.example.dwkidsandroid.utils.DateTimeUtils

@Composable
fun AuthPurchaseDone(
    planName: String,
    planPeriodicity: String,
    planStartDate: Long,
    planEndDate: Long,
    planPrice: String,
    onExit: (String) -> Unit,
    onStartWatchingClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Resolved once so the same localized text both labels the primary button and is passed to
    // onStartWatchingClick. This keeps the visible label and the callback argument identical.
    val buttonStartWatching = stringResource(R.string.start_watching)
    // onExit goes straight to AuthForm unchanged. The padding is chained after the caller's
    // modifier, so the caller's modifiers are applied first.
    AuthForm(
        onExit = onExit,
        modifier = modifier
            .padding(top = 12.dp, bottom = 24.dp),
        content = {
            PurchaseCongratulation(
                logoImage = painterResource(R.drawable.bentkey_3d_lock),
                label = stringResource(R.string.congratulations),
                title = stringResource(R.string.adventure_pass, planName)
            )

            Spacer(Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.purchase_confirmation),
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 20.sp,
                    color = ColorsExtra.solidLight100
                )
            )

            Spacer(Modifier.height(40.dp))

            // One bullet point per plan detail
            PlanPointsRow(
                listOf(
                    stringResource(
                        R.string.billed_periodically,
                        planName,
                        planPeriodicity
                    ),
                    stringResource(
                        R.string.placed_your_order,
                        DateTimeUtils.formatDateTimeBilling(planStartDate)
                    ),
                    stringResource(
                        R.string.next_billing_cycle,
                        DateTimeUtils.formatDateTimeBilling(planEndDate)
                    ),
                    stringResource(R.string.your_renewal_cost, planPrice)
                )
            )
        },
        primaryButtonText = buttonStartWatching,
        primaryButtonClick = {
            onStartWatchingClick(buttonStartWatching)
        }
    )
}

/**
 * Previews the header with literal strings instead of resources, so only the drawable has to
 * resolve.
 */
@Preview(showBackground = true)
@Composable
fun PurchaseCongratulationPreview() {
    PurchaseCongratulation(
        logoImage = painterResource(R.drawable.bentkey_3d_lock),
        label = "Congratulations!",
        title = "You are an Adventure Pass holder"
    )
}

/**
 * Because modifier is the first parameter and has a default, callers can only skip it by naming
 * the later arguments, as both call sites here do.
 */
@Composable
fun PurchaseCongratulation(
    modifier: Modifier = Modifier,
    logoImage: Painter,
    label: String,
    title: String,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Sized to a fixed 149 dp square whatever the painter's intrinsic size.
        Image(
            painter = logoImage,
            contentDescription = "bentkey logo",
            modifier = Modifier.size(149.dp)
        )
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge.copy(
                color = ColorsExtra.transparentLight50
            )
        )

        Spacer(Modifier.height(4.dp))

        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 22.sp,
                color = ColorsExtra.solidLight100
            )
        )

        // Spacing before the divider separates the title from the line, and the divider ends the
        // header.
        Spacer(Modifier.height(24.dp))

        BaseDivider()
    }
}

@Preview(showBackground = true)
@Composable
fun PlanPointsRowPreview() {
    PlanPointsRow(
        listOf(
            "Adventure Pass, billed annually",
            "You placed your order 12/01/2024"
        )
    )
}

/**
 * Lays the points out top to bottom in a Column, left-aligned and stretched to full width.
 */
@Composable
fun PlanPointsRow(planPointsList: List<String>, modifier: Modifier = Modifier) {

    Column(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // A 24 dp spacer follows every item, including the last one, so four points add 96 dp of
        // spacing in total. An empty list draws an empty column.
        planPointsList.forEach {
            PlanPoint(it)
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
fun PlanPoint(message: String, modifier: Modifier = Modifier) {

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The circular background is drawn behind the 14 dp icon, and the dark tint makes the
        // check stand out on the light disc.
        Icon(
            painter = painterResource(R.drawable.vector_white_check),
            contentDescription = stringResource(R.string.description_tick_icon),
            modifier = Modifier
                .size(14.dp)
                .background(color = ColorsExtra.solidLight100, shape = CircleShape),
            tint = ColorsExtra.solidDark100
        )
        Spacer(Modifier.width(12.dp))
        // The text receives the row width left after the icon and the 12 dp gap. If it wraps to
        // several lines, the icon stays vertically centred against the whole block.
        Text(
            text = message,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = ColorsExtra.solidLight100
            )
        )
    }
}
