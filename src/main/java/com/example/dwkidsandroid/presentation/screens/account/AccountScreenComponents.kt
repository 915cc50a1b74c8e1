/*
 * Builds the Compose pieces of the account screen: a top bar, a billing card with email, masked
 * password and an optional card and due-date block, a subscription plan card with bullet lines and
 * an optional purchase button, navigation rows, a logout button and a logout confirmation dialog.
 * Values come in as parameters and user actions go out through callback lambdas, so the hosting
 * screen owns data and navigation. BillingCard nests TextBlock, PasswordBlock and CardBlock, which
 * wrap the read-only text fields. SubscribePlanCard nests PlanDetailsHeader and PlanTextRow, and
 * LegalCard and HelpCard both delegate to NavigationCard. The only local state is the password
 * visibility flag and NavigationCard's text-shrinking state, both held with remember.
 */
package com.example.dwkidsandroid.presentation.screens.account

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.domain.model.profile.SubscriptionInfo
import com.example.dwkidsandroid.domain.model.profile.SubscriptionPromo
import com.example.dwkidsandroid.presentation.components.BaseButton
import com.example.dwkidsandroid.presentation.components.BaseDivider
import com.example.dwkidsandroid.presentation.components.BaseOutlinedButton
import com.example.dwkidsandroid.presentation.components.CloseIcon
import com.example.dwkidsandroid.presentation.components.ErrorDialog
import com.example.dwkidsandroid.presentation.components.NavigateBackIcon
import com.example.dwkidsandroid.ui.theme.ColorsExtra
import com.example.dwkidsandroid.utils.DateTimeUtils

/**
 * Preview of the bar with the back arrow shown; all callbacks do nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun PreviewTopAppBar() {
    AccountTopAppBar(onCloseClick = {}, isNavigationIconVisible = true)
}

/**
 * Only onCloseClick is required. The back arrow is hidden by default, and with a null
 * scrollBehavior the bar does not react to content scrolling.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountTopAppBar(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    isNavigationIconVisible: Boolean = false,
    onBackClick: () -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    CenterAlignedTopAppBar(
        title = {
            Image(
                painter = painterResource(R.drawable.bentkey_logo),
                contentDescription = null,
                modifier = Modifier
                    .width(93.dp)
                    .height(24.dp),
                colorFilter = ColorFilter.tint(color = Color.White)
            )
        },
        navigationIcon = {
            if (isNavigationIconVisible) {
                NavigateBackIcon(
                    modifier = Modifier.padding(8.dp),
                    onClick = onBackClick
                )
            }
        },
        actions = {
            CloseIcon(
                modifier = Modifier.padding(8.dp),
                onClick = { onCloseClick() }
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = ColorsExtra.solidLight10
        ),
        modifier = modifier,
        scrollBehavior = scrollBehavior
    )
}


/**
 * Stacks the email, the password and, when there is data for it, the billing block inside one
 * bordered card. Dividers go only between blocks, so the billing divider disappears together with
 * its block.
 */
@Composable
fun BillingCard(
    email: String,
    password: String,
    cardDetails: String,
    subscription: SubscriptionInfo?,
    onCancelMembershipClick: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = ColorsExtra.solidLight10
        ),
        border = BorderStroke(
            1.dp,
            color = ColorsExtra.transparentLight20
        )
    ) {
        TextBlock(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 12.dp),
            labelText = stringResource(R.string.email_single),
            bodyText = email,
        )

        BaseDivider()

        // The empty onValueChange is enough because the value is only displayed. PasswordBlock
        // does not pass isPasswordAvailable, so the field keeps its default of false: the password
        // is always masked and no visibility toggle is drawn.
        PasswordBlock(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 0.dp),
            labelText = stringResource(R.string.password),
            valueText = password,
            onValueChange = {}
        )

        // The billing block shows when there is card text or a due date. For example, cardDetails
        // = "" with a subscription whose endTime is set still shows the block, holding only the
        // due-date line. If cardDetails = "" and subscription is null, both the block and its
        // divider are hidden.
        if (cardDetails.isNotEmpty() || subscription?.endTime != null) {
            BaseDivider()

            CardBlock(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 0.dp),
                labelText = stringResource(R.string.billing_details),
                cardNumber = cardDetails,
                subscription = subscription,
                onNextClick = { onNextClick() }
            )
        }
    }
}


/**
 * Shows a small muted label above the value in a larger bright style, with an 8dp gap, at full
 * available width.
 */
@Composable
fun TextBlock(
    labelText: String,
    bodyText: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = labelText,
            color = ColorsExtra.solidLight80,
            style = MaterialTheme.typography.bodySmall,
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = bodyText,
            color = ColorsExtra.solidLight100,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}


/**
 * Shows a label over a PasswordTextField left at its defaults, so the field is read-only and
 * cannot take focus.
 */
@Composable
fun PasswordBlock(
    labelText: String,
    valueText: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = labelText,
            color = ColorsExtra.solidLight80,
            style = MaterialTheme.typography.bodySmall,
        )

        PasswordTextField(
            value = valueText,
            onValueChange = onValueChange
        )
    }
}


/**
 * Shows a single-line password value whose editing, focus and reveal toggle are all chosen by the
 * caller. The defaults make it a read-only, unfocusable, always-masked display.
 */
@Composable
fun PasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isReadOnly: Boolean = true,
    isCanFocus: Boolean = false,
    isPasswordAvailable: Boolean = false
) {
    // The flag survives recomposition but starts false again whenever the field re-enters
    // composition, so the value opens hidden.
    var showPassword = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current


    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .focusProperties {
                this.canFocus = isCanFocus
            },
        enabled = false,
        readOnly = isReadOnly,
        textStyle = MaterialTheme.typography.bodyLarge,
        trailingIcon = {
            if (isPasswordAvailable) {
                IconButton(
                    onClick = {
                        showPassword.value = !showPassword.value
                    }
                ) {
                    PasswordVisibilityIcon(showPassword)
                }
            }
        },
        visualTransformation = if (showPassword.value && isPasswordAvailable) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            }
        ),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = ColorsExtra.solidLight100,
            unfocusedTextColor = ColorsExtra.solidLight100,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )

    )
}


/**
 * The whole column is clickable, and the card field's trailing button calls the same onNextClick,
 * so a tap on the row or on the arrow leads to one action. The trailing 12dp spacer sits inside
 * the clickable area.
 */
@Composable
fun CardBlock(
    labelText: String,
    cardNumber: String,
    subscription: SubscriptionInfo?,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clickable(onClick = onNextClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = labelText,
            color = ColorsExtra.solidLight80,
            style = MaterialTheme.typography.bodySmall,
        )

        // An empty cardNumber skips the field. A subscription with only an endTime then shows just
        // the label and the due line.
        if (cardNumber.isNotEmpty()) {
            CardTextField(
                value = cardNumber,
                onValueChange = {},
                onNextClick = { onNextClick() },
            )
        }
        
        // The null check on endTime also proves subscription is non-null. This lets the endTime be
        // formatted by DateTimeUtils.formatDateTimeBilling and inserted into the subscription_due
        // string.
        if (subscription?.endTime != null) {
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            
            Text(
                text = stringResource(
                    R.string.subscription_due,
                    DateTimeUtils.formatDateTimeBilling(subscription.endTime)
                ),
                color = ColorsExtra.solidLight80,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Spacer(
            modifier = Modifier.height(12.dp)
        )
    }
}


/**
 * Shows the card text read-only, with a card icon in front and a trailing button that forwards
 * onNextClick. Focus is controlled by isCanFocus in the same way as PasswordTextField.
 */
@Composable
fun CardTextField(
    value: String,
    onValueChange: (String) -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
    isReadOnly: Boolean = true,
    isCanFocus: Boolean = false
) {
    val focusManager = LocalFocusManager.current

    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .focusProperties {
                this.canFocus = isCanFocus
            },
        enabled = false,
        readOnly = isReadOnly,
        textStyle = MaterialTheme.typography.bodyLarge,
        leadingIcon = {
            CardTextFieldLeadingIcon()
        },
        trailingIcon = {
            IconButton(
                onClick = { onNextClick() },
            ) {
                CardTextFieldNextIcon()
            }
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            }
        ),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = ColorsExtra.solidLight100,
            unfocusedTextColor = ColorsExtra.solidLight100,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        ),
    )
}


/**
 * Draws a 28 by 20dp rounded dark-blue badge with the card drawable centred on it.
 * Color.Unspecified keeps the drawable's own colours instead of tinting it.
 */
@Composable
fun CreditCardImage() {
    Box(
        modifier = Modifier
            .height(20.dp)
            .width(28.dp)
            .background(
                color = ColorsExtra.darkBlue20,
                shape = RoundedCornerShape(3.dp)
            )
    ) {
        Icon(
            modifier = Modifier.align(Alignment.Center),
            painter = painterResource(R.drawable.ic_mastercard),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}


/**
 * Builds a plan card: a header with type, description and image, a divider, a body title, one
 * bullet row per description line, and an optional purchase button. Price and period are used only
 * for the button text.
 */
@Composable
fun SubscribePlanCard(
    planType: String,
    planHeaderDescription: String,
    planBodyTitle: String,
    planPrice: String,
    planPeriod: String,
    planImage: Painter,
    planDescription: SubscriptionPromo,
    showButton: Boolean,
    onPurchaseClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = ColorsExtra.turquoiseDark20
        ),
        border = BorderStroke(
            1.dp,
            color = ColorsExtra.transparentLight20
        )
    ) {
        PlanDetailsHeader(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 32.dp, bottom = 24.dp),
            planType = planType,
            planHeaderDescription = planHeaderDescription,
            planImage = planImage
        )

        BaseDivider()

        Spacer(
            modifier = Modifier.height(24.dp)
        )

        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = planBodyTitle,
            color = ColorsExtra.solidLight100,
            style = MaterialTheme.typography.bodyMedium,
        )

        Spacer(
            modifier = Modifier.height(16.dp)
        )


        // Each newline-separated segment becomes its own bullet row. For example, "A\nB" gives two
        // rows. "A\n" also gives two rows, the second one a bullet with empty text, because split
        // keeps the trailing empty segment.
        val planDescriptionSplit = planDescription.description.split("\n")

        planDescriptionSplit.forEach { item ->
            PlanTextRow(
                text = item,
                modifier = Modifier.padding(start = 28.dp, end = 28.dp, bottom = 16.dp)
            )
        }

        Spacer(
            modifier = Modifier.height(16.dp)
        )

        // When showButton is false, the card ends after the last bullet row and the 16dp spacer,
        // without the button's 32dp bottom padding.
        if (showButton) {
            // The same formatted label is drawn on the button and passed to onPurchaseClick, so
            // the caller receives exactly the text the user saw.
            val textButton = stringResource(R.string.upgrade_for, planPrice, planPeriod)

            BaseButton(
                onClick = { onPurchaseClick(textButton) },
                text = textButton,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                    .height(48.dp),
                containerColor = ColorsExtra.solidLight100,
                contentColor = ColorsExtra.solidDark100
            )
        }
    }
}

/**
 * Places the plan title and description on the left and a round plan image on the right, aligned
 * to the top.
 */
@Composable
fun PlanDetailsHeader(
    planType: String,
    planHeaderDescription: String,
    planImage: Painter,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // planType is inserted into the subscription_title_account_type string rather than
            // shown on its own.
            Text(
                text = stringResource(R.string.subscription_title_account_type, planType),
                color = ColorsExtra.solidLight100,
                style = MaterialTheme.typography.titleMedium,
            )

            Spacer(
                modifier = Modifier.height(8.dp)
            )

            Text(
                text = planHeaderDescription,
                color = ColorsExtra.transparentLight80,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // The weighted spacer takes all leftover width, pushing the image to the end edge however
        // long the text is.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        // The circular Surface clips its content. ContentScale.Crop then fills the 48dp circle and
        // trims the image edges rather than letterboxing it.
        Surface(
            modifier = Modifier.size(48.dp),
            shape = CircleShape,
            color = ColorsExtra.transparentLight20
        ) {
            Image(
                painter = planImage,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}


/**
 * Shows a 14dp bullet in its own colours, an 8dp gap and the text. The row centres its children
 * vertically, so the bullet lines up with the middle of multi-line text.
 */
@Composable
fun PlanTextRow(
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier.size(14.dp),
            painter = painterResource(R.drawable.ic_round_point),
            contentDescription = null,
            tint = Color.Unspecified
        )

        Spacer(
            modifier = Modifier.width(8.dp)
        )

        Text(
            text = text,
            color = ColorsExtra.solidLight100,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}


@Preview
@Composable
fun PreviewLegalCard() {
    LegalCard(onLegalClick = {})
}

/**
 * Unlike HelpCard, this card shows the trailing arrow.
 */
@Composable
fun LegalCard(
    onLegalClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    NavigationCard(
        modifier = modifier,
        bodyText = stringResource(R.string.legal),
        onClick = { onLegalClick() },
        painter = painterResource(R.drawable.ic_legal),
        showNextArrow = true
    )
}


@Preview
@Composable
fun PreviewHelpCard() {
    HelpCard(onHelpClick = {})
}

/**
 * No showNextArrow is passed, so this card has an icon but no trailing arrow.
 */
@Composable
fun HelpCard(
    onHelpClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    NavigationCard(
        modifier = modifier,
        bodyText = stringResource(R.string.help_center),
        onClick = { onHelpClick() },
        painter = painterResource(R.drawable.ic_circle_question)
    )
}


/**
 * Draws a 56dp rounded, bordered row with an optional leading icon, a label and an optional arrow.
 * The label shrinks until it fits on one line and stays invisible until it does.
 */
@Composable
fun NavigationCard(
    bodyText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    showNextArrow: Boolean = false
) {
    // clickable comes before background, border and padding, so the full 56dp row, padding
    // included, responds to taps.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .height(56.dp)
            .fillMaxWidth()
            .background(
                color = ColorsExtra.solidLight10,
                shape = MaterialTheme.shapes.small
            )
            .border(
                width = dimensionResource(R.dimen.border_m),
                color = ColorsExtra.transparentLight20,
                shape = MaterialTheme.shapes.small
            )
            .padding(dimensionResource(R.dimen.padding_xl)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null painter, both the icon and its spacer are left out, so the text starts right
        // after the padding.
        painter?.let {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = it,
                contentDescription = null,
                tint = ColorsExtra.solidLight100
            )

            Spacer(
                modifier = Modifier.width(dimensionResource(R.dimen.padding_xl))
            )
        }

        // The style and the ready flag are remembered without keys. They keep their values,
        // including a shrunk size, for as long as this row stays in composition.
        val defaultTextStyle = MaterialTheme.typography.bodyLarge
        val textStyle = remember { mutableStateOf(defaultTextStyle) }
        val readyToDraw = remember { mutableStateOf(false) }

        // Drawing is skipped until the text fits, so the user never sees the intermediate
        // multi-line layouts.
        val textModifier = Modifier
            .weight(1f)
            .drawWithContent {
                if (readyToDraw.value) {
                    drawContent()
                }
            }

        Text(
            text = bodyText,
            modifier = textModifier,
            color = ColorsExtra.solidLight100,
            style = textStyle.value,
            onTextLayout = { textLayoutResult ->
                if (textLayoutResult.lineCount > 1) {
                    // The copy is made from defaultTextStyle, with only the size taken from the
                    // current style, so every other style attribute stays as in bodyLarge.
                    textStyle.value = defaultTextStyle.copy(
                        fontSize = textStyle.value.fontSize * 0.9f
                    )
                } else {
                    readyToDraw.value = true
                }
            }
        )

        // The arrow button calls the same onClick as the row, so both lead to one action.
        if (showNextArrow) {
            IconButton(
                onClick = { onClick() }
            ) {
                NavigationCardNextIcon()
            }
        }
    }
}


@Preview
@Composable
fun PreviewLogoutButton() {
    LogoutButton(onButtonClick = {})
}

@Composable
fun LogoutButton(
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passes the click straight through and draws an outlined button with a transparent fill and a
    // light border and text.
    BaseOutlinedButton(
        onClick = onButtonClick,
        text = stringResource(R.string.logout),
        modifier = modifier,
        containerColor = Color.Transparent,
        borderColor = ColorsExtra.solidLight100,
        contentColor = ColorsExtra.solidLight100,
        style = MaterialTheme.typography.titleMedium
    )
}


/**
 * Shows a confirm dialog through ErrorDialog with both buttons visible. The positive button calls
 * onLogoutClick. Both the negative button and the dialog's own dismiss request call
 * onDismissRequest, so cancelling and dismissing behave the same. The message defaults to the
 * want_to_logout string.
 */
@Composable
fun LogoutAlertDialog(
    onLogoutClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    message: String = stringResource(R.string.want_to_logout),
) {
    ErrorDialog(
        title = "",
        message = message,
        isNegativeButtonVisible = true,
        positiveButtonText = "Logout",
        negativeButtonText = "Cancel",
        contentColor = ColorsExtra.gray900,
        onPositiveButtonClick = { onLogoutClick() },
        onNegativeButtonClick = { onDismissRequest() },
        onDismissRequest = { onDismissRequest() }
    )
}
