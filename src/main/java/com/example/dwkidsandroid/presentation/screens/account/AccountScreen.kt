/*
 * Draws the account screen and turns its button taps into navigation. AccountScreen reads
 * AccountViewModel's uiState, starts the promo lookup and the account fetch once on entry, and
 * reacts to the one-shot uiState.action by navigating, opening the help URL or opening the
 * paywall. After any action it calls onHandleAction. Taps in AccountContent only call view-model
 * request methods, so navigation always runs view model, then state, then effect. AccountContent
 * stacks the profile, billing, optional plan, legal, help and logout sections, and holds only the
 * logout-dialog flag as local state.
 */
package com.example.dwkidsandroid.presentation.screens.account

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent
import com.example.dwkidsandroid.domain.analytics.AnalyticsManager
import com.example.dwkidsandroid.domain.model.profile.SubscriptionInfo
import com.example.dwkidsandroid.domain.model.profile.SubscriptionPromo
import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.SubscriptionManager
import com.example.dwkidsandroid.presentation.navigation.AppScreens
import com.example.dwkidsandroid.presentation.navigation.NavigationUtils
import com.example.dwkidsandroid.presentation.screens.auth.AuthMainStates
import com.example.dwkidsandroid.ui.theme.ColorsExtra
import com.example.dwkidsandroid.utils.Constants

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountScreen(
    navController: NavController,
    accountViewModel: AccountViewModel,
    isWideScreen: Boolean,
    subscriptionManager: SubscriptionManager
) {
    // The top bar hides while the content scrolls up and comes back on any scroll down. This works
    // through the nestedScroll connection on the Scaffold below, fed by the verticalScroll inside
    // AccountContent.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    val uiState by accountViewModel.uiState.collectAsStateWithLifecycle()
    val uriHandler = LocalUriHandler.current

    // Keyed on Unit, so it runs once each time the screen enters composition and not on
    // recomposition. It is kept apart from fetchAccountData, so if either call suspends, the other
    // is not held back. Its result fills uiState.planDescription, which supplies the plan price
    // and period.
    LaunchedEffect(Unit) {
        accountViewModel.updatePlanDescription(
            subscriptionManager.retrieveSubscriptionPromo(
                SubscriptionPromo.PromoTarget.PROFILE_PLAN,
            )
        )
    }

    LaunchedEffect(Unit) { accountViewModel.fetchAccountData() }

    // A LaunchedEffect reruns only when its key changes. If the action stayed at the same value, a
    // second request of that action would not fire again unless the view model changes the action
    // in between.
    LaunchedEffect(uiState.action) {
        when (uiState.action) {
            // Logging out leaves the screen by popping back to the previous destination rather
            // than opening a new one.
            AccountScreenUiState.AccountAction.Logout ->
                navController.popBackStack()

            AccountScreenUiState.AccountAction.ContactSupport -> {
                // The help centre is opened outside the app through the platform URI handler, not
                // through the NavController.
                uriHandler.openUri(Constants.HELP_CENTER_URL)
            }

            AccountScreenUiState.AccountAction.OpenBillingDetails -> {
                // Plain route strings must match a route registered with this NavController, or
                // navigate throws.
                navController.navigate("BillingDetailsScreen")
            }

            AccountScreenUiState.AccountAction.OpenLegal -> {
                navController.navigate("LegalScreen")
            }

            // The paywall event is attributed to Profile. NavigationUtils builds the destination.
            AccountScreenUiState.AccountAction.OpenPurchase -> {
                NavigationUtils.navigate(
                    navController,
                    AppScreens.ContentLockScreen,
                    AuthMainStates.Payment,
                    PaywallViewAnalyticsEvent.CalledFrom.Profile,
                )
            }

            // Nothing happens here, but onHandleAction below still runs, as it does after every
            // branch.
            AccountScreenUiState.AccountAction.None -> {}
        }
        // Runs after whichever branch was taken, so the view model is told each time an action has
        // been consumed.
        accountViewModel.onHandleAction()
    }

    // The dark container colour shows through while the content is hidden during loading.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            AccountTopAppBar(
                onCloseClick = { navController.popBackStack() },
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = ColorsExtra.solidDark100,
    ) { scaffoldPadding ->
        val isLoading = uiState.isLoading

        // While isLoading is true nothing is drawn under the top bar. When loading ends, the
        // content fades in over 1500 ms, and it fades out again if loading restarts. The label
        // only names the animation for tooling.
        Crossfade(
            targetState = isLoading,
            animationSpec = tween(1500),
            label = "account-loading",
        ) { loading ->
            if (!loading) {
                // Every handler is a view-model method reference. Clicks only record a request,
                // and the LaunchedEffect above does the navigation. Logout is routed through the
                // confirmation dialog first.
                AccountContent(
                    scaffoldPadding = scaffoldPadding,
                    uiState = uiState,
                    isWideScreen = isWideScreen,
                    onBillingDetailsClick = accountViewModel::requestBillingDetails,
                    onLegalClick = accountViewModel::requestLegal,
                    onSupportClick = accountViewModel::requestContactSupport,
                    onLogoutClick = accountViewModel::logout,
                    onPurchaseClick = accountViewModel::requestPurchase,
                )
            }
        }
    }
}

@Composable
fun AccountContent(
    scaffoldPadding: PaddingValues,
    uiState: AccountScreenUiState,
    isWideScreen: Boolean,
    onBillingDetailsClick: () -> Unit,
    onLegalClick: () -> Unit,
    onSupportClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onPurchaseClick: () -> Unit,
) {
    // This uses remember, not rememberSaveable. The flag resets on configuration change, and also
    // whenever the Crossfade removes this content while loading.
    var showLogoutDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(scaffoldPadding)
            .verticalScroll(rememberScrollState()),
    ) {
        // On wide screens the sections keep a fixed 510 dp width and are centred by the outer
        // Column's CenterHorizontally. On narrow screens they fill the width. Both cases share the
        // same padding resource.
        val finalModifier = if (isWideScreen) {
            Modifier
                .width(510.dp)
                .padding(dimensionResource(R.dimen.account_screen_padding))
        } else {
            Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.account_screen_padding))
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = finalModifier,
        ) {
            // A null avatar URL becomes an empty string, which AccountDescriptionSection treats as
            // a request for the bundled default image.
            AccountDescriptionSection(
                userAvatar = uiState.userProfile.avatarUrl ?: "",
            )

            Spacer(Modifier.height(24.dp))

            // A null email is shown as empty text. The subscription is passed on as is, null
            // included, for BillingCard to handle.
            AccountBillingSection(
                email = uiState.userProfile.email ?: "",
                password = stringResource(R.string.password_example),
                cardDetails = "",
                subscription = uiState.userProfile.subscription,
                onCancelMembershipClick = {},
                onNextClick = onBillingDetailsClick,
            )

            Spacer(Modifier.height(24.dp))

            // The plan section is only shown for an active subscription
            uiState.userProfile.subscription
                ?.takeIf { it.isActive }
                ?.let { subscriptionInfo ->
                    val planType = when (subscriptionInfo.type) {
                        // Each of these whens is an expression over the plan-type enum and must be
                        // exhaustive. Adding another plan type stops this from compiling until
                        // every when handles it.
                        SubscriptionInfo.SubscriptionPlanType.PREMIUM -> stringResource(R.string.subscription_name)
                        SubscriptionInfo.SubscriptionPlanType.FREE -> stringResource(R.string.subscription_name_free)
                    }
                    val planHeaderDescription = when (subscriptionInfo.type) {
                        SubscriptionInfo.SubscriptionPlanType.PREMIUM -> stringResource(R.string.subscription_premium_header_description)
                        SubscriptionInfo.SubscriptionPlanType.FREE -> stringResource(R.string.subscription_free_header_description)
                    }
                    val planBodyTitle = when (subscriptionInfo.type) {
                        SubscriptionInfo.SubscriptionPlanType.PREMIUM -> stringResource(R.string.subscription_premium_body_title)
                        SubscriptionInfo.SubscriptionPlanType.FREE -> stringResource(R.string.subscription_free_body_title)
                    }
                    // The price comes from the promo loaded on entry, not from the subscription,
                    // and stays empty until that promo supplies a value.
                    val planPrice = uiState.planDescription.formattedPrice
                    // Only yearly and monthly periods exist. For example, ANNUALLY picks
                    // R.string.year and MONTHLY picks R.string.month.
                    val planPeriod = when (uiState.planDescription.planPeriodicity) {
                        SubscriptionPromo.PlanPeriodicity.ANNUALLY -> stringResource(R.string.year)
                        SubscriptionPromo.PlanPeriodicity.MONTHLY -> stringResource(R.string.month)
                    }
                    // The purchase button is shown only for a FREE plan whose promo price has
                    // loaded. For example, FREE with price "" shows no button, FREE with a
                    // non-empty price shows it, and PREMIUM never shows it.
                    AccountSubscribePlanSection(
                        planType = planType,
                        planHeaderDescription = planHeaderDescription,
                        planBodyTitle = planBodyTitle,
                        planPrice = planPrice,
                        planPeriod = planPeriod,
                        planImage = painterResource(R.drawable.dummy_placeholder_chil_small),
                        planDescription = uiState.planDescription,
                        showButton = subscriptionInfo.type == SubscriptionInfo.SubscriptionPlanType.FREE && uiState.planDescription.formattedPrice.isNotEmpty(),
                        onPurchaseClick = { label ->
                            AnalyticsManager.Purchase.ctaClicked(context, label)
                            onPurchaseClick()
                        },
                    )
                    // This spacer sits inside the let block, so the gap disappears along with the
                    // section when there is no active subscription.
                    Spacer(Modifier.height(24.dp))
                }

            LegalCard(
                onLegalClick = onLegalClick,
            )

            Spacer(Modifier.height(16.dp))

            HelpCard(
                onHelpClick = onSupportClick,
            )

            Spacer(Modifier.height(24.dp))

            // The button only opens the confirmation dialog. Logout itself runs only when the
            // dialog's logout action is chosen.
            LogoutButton(
                onButtonClick = { showLogoutDialog = true },
                modifier = Modifier.padding(top = 24.dp),
            )

            Spacer(Modifier.height(30.dp))

            // Dismissing clears the flag. Confirming calls onLogoutClick without clearing it, and
            // the resulting Logout action pops the screen off the back stack.
            if (showLogoutDialog)
                LogoutAlertDialog(
                    onLogoutClick = onLogoutClick,
                    onDismissRequest = {
                        showLogoutDialog = false
                    },
                )
        }
    }
}

/**
 * Only preview tooling calls this function, hence the suppression. An empty avatar makes it render
 * the default image.
 */
@Suppress("UNUSED")
@Composable
@Preview
fun PreviewDescription() {
    AccountDescriptionSection(userAvatar = "")
}

/**
 * The default title and body are read with stringResource when the function is called, so callers
 * may pass their own text instead.
 */
@Composable
fun AccountDescriptionSection(
    modifier: Modifier = Modifier,
    titleText: String = stringResource(R.string.profile),
    bodyText: String = stringResource(R.string.account_body_text),
    userAvatar: String,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth(),
        ) {
            Text(
                text = titleText,
                style = MaterialTheme.typography.headlineSmall.copy(fontSize = 22.sp),
                color = ColorsExtra.solidLight100,
            )
            // An empty avatar uses the bundled default drawable. Any other value is treated as
            // image data, for example a URL, and Coil loads it asynchronously into the same 40 dp
            // slot.
            Image(
                painter = if (userAvatar.isEmpty()) {
                    painterResource(R.drawable.img_profile_avatar_default)
                } else {
                    val request = ImageRequest.Builder(LocalContext.current)
                        .data(userAvatar)
                        .build()

                    rememberAsyncImagePainter(request)
                },
                contentDescription = stringResource(R.string.profile_icon),
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = bodyText,
            style = MaterialTheme.typography.bodyMedium,
            color = ColorsExtra.solidLight80,
            modifier = Modifier.wrapContentHeight(),
        )
    }
}

@Suppress("UNUSED")
@Composable
@Preview
fun PreviewBillingSection() {
    // The null subscription shows how BillingCard renders when there is no subscription.
    AccountBillingSection(
        email = "a@b.c",
        password = "123",
        cardDetails = "",
        subscription = null,
        onCancelMembershipClick = {},
        onNextClick = {},
    )
}

/**
 * A title placed over BillingCard, with every value and callback passed through unchanged. Layout
 * comes only from the caller's modifier.
 */
@Composable
fun AccountBillingSection(
    email: String,
    password: String,
    cardDetails: String,
    subscription: SubscriptionInfo?,
    onCancelMembershipClick: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
    titleText: String = stringResource(R.string.membership_billing),
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Text(
            text = titleText,
            style = MaterialTheme.typography.bodyLarge,
            color = ColorsExtra.solidLight100,
        )
        Spacer(modifier = Modifier.height(16.dp))
        BillingCard(
            email = email,
            password = password,
            cardDetails = cardDetails,
            subscription = subscription,
            onCancelMembershipClick = onCancelMembershipClick,
            onNextClick = onNextClick,
        )
    }
}

@Suppress("UNUSED")
@Composable
@Preview
fun PreviewSubscriptionSection() {
    // SubscriptionPromo() is built with its default values, and showButton is forced true so the
    // preview always includes the purchase button.
    AccountSubscribePlanSection(
        planType = "Account Type: Adventure Pass",
        planHeaderDescription = "Unlimited access to Kidstory with your KS+ membership",
        planBodyTitle = "Exclusive new Kidstory Adventures, including series and movies\\nHundreds, and soon to be thousands, of hand-curated episodes for kids and family viewing",
        planPrice = "$999",
        planPeriod = "year",
        planImage = painterResource(R.drawable.dummy_placeholder_chil_small),
        planDescription = SubscriptionPromo(),
        showButton = true,
        onPurchaseClick = {},
    )
}

/**
 * A title placed over SubscribePlanCard. Text, image and promo are passed through unchanged, and
 * the label string the card sends on a purchase tap is handed to onPurchaseClick as received.
 */
@Composable
fun AccountSubscribePlanSection(
    planType: String,
    planHeaderDescription: String,
    planBodyTitle: String,
    planPrice: String,
    planPeriod: String,
    planImage: Painter,
    planDescription: SubscriptionPromo,
    showButton: Boolean,
    onPurchaseClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    titleText: String = stringResource(R.string.plan_details),
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Text(
            text = titleText,
            style = MaterialTheme.typography.bodyLarge,
            color = ColorsExtra.solidLight100,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The wrapping lambda forwards the card's label as is. Passing onPurchaseClick directly
        // would behave the same.
        SubscribePlanCard(
            planType = planType,
            planHeaderDescription = planHeaderDescription,
            planBodyTitle = planBodyTitle,
            planPrice = planPrice,
            planPeriod = planPeriod,
            planImage = planImage,
            planDescription = planDescription,
            showButton = showButton,
            onPurchaseClick = {
                onPurchaseClick(it)
            },
        )
    }
}
