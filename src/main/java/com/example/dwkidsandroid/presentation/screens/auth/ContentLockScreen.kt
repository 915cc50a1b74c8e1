/*
 * Runs the sign-up, log-in, age-gate and subscription flow as a bottom sheet over a full-screen
 * promo background. AuthViewModel exposes a uiState whose step picks the sheet body in
 * AuthFlowSheet, whose direction picks the slide in AnimateSheetContent, and whose one-shot action
 * drives navigation, external apps and dialogs in ContentLockScreen. Step objects carry their own
 * callbacks, so user input flows from the composables into the current step and comes back as a
 * new uiState. After each action is handled, viewModel.handleAction() must be called so that a
 * later action of the same kind is seen again. A local flag, written only by the SignUpStep
 * branch, tells the background whether to show its headline and lock image.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.data.model.analytics.AgeGateDeniedRoute
import com.example.dwkidsandroid.data.model.analytics.AgeGateLockedRoute
import com.example.dwkidsandroid.data.model.analytics.AgeGateRoute
import com.example.dwkidsandroid.data.model.analytics.ChildrenPrivacyPolicyRoute
import com.example.dwkidsandroid.data.model.analytics.ForgotPasswordRoute
import com.example.dwkidsandroid.data.model.analytics.ForgotPasswordSendRoute
import com.example.dwkidsandroid.data.model.analytics.PaywallRoute
import com.example.dwkidsandroid.data.model.analytics.PrivacyRoute
import com.example.dwkidsandroid.data.model.analytics.SignInRoute
import com.example.dwkidsandroid.data.model.analytics.SignUpFormRoute
import com.example.dwkidsandroid.data.model.analytics.SignUpRoute
import com.example.dwkidsandroid.data.model.analytics.SubscriptionPurchasedRoute
import com.example.dwkidsandroid.data.model.analytics.SubscriptionRoute
import com.example.dwkidsandroid.data.model.analytics.TermsRoute
import com.example.dwkidsandroid.domain.analytics.AnalyticsManager
import com.example.dwkidsandroid.domain.model.content.LegalItem
import com.example.dwkidsandroid.domain.model.profile.SubscriptionPromo
import com.example.dwkidsandroid.presentation.components.AuthActions
import com.example.dwkidsandroid.presentation.components.AuthForm
import com.example.dwkidsandroid.presentation.components.AuthTopBar
import com.example.dwkidsandroid.presentation.components.ClickableLink
import com.example.dwkidsandroid.presentation.components.DoneTextButton
import com.example.dwkidsandroid.presentation.components.ErrorDialog
import com.example.dwkidsandroid.presentation.components.LegalColumn
import com.example.dwkidsandroid.presentation.components.SignInCredentials
import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.SubscriptionManager
import com.example.dwkidsandroid.presentation.screens.subscription.SubscriptionChooseForm
import com.example.dwkidsandroid.ui.theme.AppTheme
import com.example.dwkidsandroid.ui.theme.ColorsExtra
import com.example.dwkidsandroid.utils.Constants
import kotlinx.coroutines.delay

/**
 * Shared by the slide tween in AnimateSheetContent and the delay before collapsing the sheet, so
 * the collapse to peek height starts only after a 300 ms slide has finished.
 */
const val STEP_TRANSITION_DURATION = 300

/**
 * BottomSheetScaffold and the standard sheet state are experimental Material3 API, hence the
 * opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentLockScreen(
    navController: NavHostController,
    viewModel: AuthViewModel,
    subscriptionManager: SubscriptionManager,
    isWideScreen: Boolean
) {
    // subscriptionManager - helper for subscriptions
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once while the screen stays in composition; a different
        // manager passed on a later recomposition is not handed to the view model.
        viewModel.provideSubscriptionsManager(subscriptionManager)
    }
    // The sheet starts at the 184 dp peek height set on the scaffold below.
    val sheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.PartiallyExpanded
    )
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = sheetState
    )
    val context = LocalContext.current
    // uiState - last action, "steps" machine
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // sheet step - every step is composable, depends on UiState
    val currentStep = uiState.step
    // start image shown, to animate it out of screen
    var showContentOnFirstPage by remember {
        // Plain remember, so the flag resets to true if this composable leaves composition and
        // comes back.
        mutableStateOf(true)
    }
    // Restarts whenever the step compares unequal to the previous one and cancels the old run. If
    // the step changes during the 300 ms delay, that partialExpand never happens. expand() and
    // partialExpand() suspend until the sheet settles, so the code after this block runs only
    // after the sheet has finished moving.
    LaunchedEffect(currentStep) {
        // adjust sheet to show
        if (currentStep is AuthInitialStep) {
            // collapse sheet to its peek height on the first step
            delay(STEP_TRANSITION_DURATION.toLong())
            // Example: going back to AuthInitialStep slides the old step out over 300 ms. Only
            // then does the sheet drop from full height to its 184 dp peek.
            scaffoldState.bottomSheetState.partialExpand()
        } else if (currentStep is AuthSkip) {
            // close Lock screen on skip, return back
            navController.popBackStack()
        } else {
            // expand sheet for every other step
            scaffoldState.bottomSheetState.expand()
        }

        // This runs after the sheet animation above. If the step changes mid-animation, the
        // coroutine is cancelled and neither the reset nor the purchase event fires for that step.
        if (currentStep is AgeLockedStep) {
            // AuthAppLock is still composed for the locked step until uiState emits a different
            // step.
            viewModel.reset()
        } else if (currentStep is PurchaseDoneStep) {
            //send  payment event to analytics manager
            // The price is read from the billing when the event is built.
            AnalyticsManager.Purchase.subscriptionPaid(
                context,
                currentStep.billing.planCode,
                ContentLockScreenPlanPrice(currentStep.billing)
            )
        }
    }

    // Used by the ContactSupport action below.
    val uriHandler = LocalUriHandler.current

    // alert dialog in case user create account with email that has already been registered
    var showExtraDialog by remember { mutableStateOf<AuthViewModel.AuthUiState.ShowAuthSuccessExtra.ExtrasForm?>(null) }

    // external actions - we need to open emeil app, external link etc
    LaunchedEffect(uiState.action) {
        // Keyed on the action, so each new action runs once. ContactSupport and OpenEmail are
        // compared with ==, while actions that carry data are matched with is. Every branch,
        // including no match, ends in handleAction().
        if (uiState.action == AuthViewModel.AuthUiState.ContactSupport) {
            uriHandler.openUri(Constants.HELP_CENTER_URL)
        } else if (uiState.action == AuthViewModel.AuthUiState.OpenEmail) {
            // Builds a launcher intent for the main activity of the email app chosen as the
            // selector, opening the inbox rather than a compose window.
            val intent = Intent.makeMainSelectorActivity(
                Intent.ACTION_MAIN,
                Intent.CATEGORY_APP_EMAIL
            )
            // NEW_TASK lets startActivity run even when the composition's context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The intent is started with no catch here.
            context.startActivity(intent)
        } else if (uiState.action is AuthViewModel.AuthUiState.ShowAuthSuccessExtra) {
            // show extra dialog with the form from the action
            showExtraDialog = (uiState.action as AuthViewModel.AuthUiState.ShowAuthSuccessExtra).form
        } else if (uiState.action is AuthViewModel.AuthUiState.RegistrationComplete) {
            // analytics manager event
            AnalyticsManager.Auth.registrationComplete(context)
        } else if (uiState.action is AuthViewModel.AuthUiState.OpenAccountScreen) {
            // The lock screen is popped first, so AccountScreen takes its place instead of
            // stacking on top of it.
            navController.popBackStack()
            navController.navigate("AccountScreen")
        } else if (uiState.action is AuthViewModel.AuthUiState.StartWatching) {
            // The result has to be written before any pop. After popping, previousBackStackEntry
            // would point to a different entry. The screen below can read "subscription_result_"
            // as true from its saved state.
            navController.previousBackStackEntry?.savedStateHandle?.set(
                "subscription_result_",
                true
            )
            //if we navigate from account (use content), we want to redirect to home screen
            if (navController.previousBackStackEntry?.destination?.route == "AccountScreen") {
                // Coming from AccountScreen, the back stack is cleared up to and including an
                // existing HomeScreenNew entry, so one fresh HomeScreenNew ends up on top.
                navController.navigate("HomeScreenNew") {
                    popUpTo("HomeScreenNew") {
                        inclusive = true
                    }
                }
            } else {
                // by default - just go back
                navController.popBackStack()
            }
        } else if (uiState.action == AuthViewModel.AuthUiState.None) {

        }
        // action from viewModel is done, we need to reset it for other actions
        viewModel.handleAction()
    }

    // The extra-form dialog is driven by the remembered showExtraDialog rather than by
    // uiState.action.
    showExtraDialog?.let { extraForm ->
        // Each empty field of the form falls back to a local string. showExtraDialog is separate
        // remembered state, so the dialog stays open after handleAction() clears the action, until
        // a button or a dismissal sets it back to null. Accept keeps the token and goes on;
        // cancel or a dismissal goes back.
        val decline = {
            if (showExtraDialog != null) {
                // Clearing the state before negativeClick, together with the null check, makes a
                // second call a no-op. For example, a cancel click followed by a dismissal calls
                // negativeClick only once.
                showExtraDialog = null
                extraForm.negativeClick()
            }
        }
        // Reuses the error dialog with its negative button shown, so this form offers both accept
        // and cancel.
        ErrorDialog(
            title = extraForm.title.ifEmpty {
                stringResource(R.string.dw_plus_already_sign_up_title)
            },
            message = extraForm.message.ifEmpty {
                stringResource(
                    R.string.dw_plus_already_sign_up_message
                )
            },
            positiveButtonText = extraForm.positiveAction.ifEmpty {
                stringResource(R.string.dw_plus_accept)
            },
            onPositiveButtonClick = {
                showExtraDialog = null
                extraForm.positiveClick()
            },
            onNegativeButtonClick = decline,
            isNegativeButtonVisible = true,
            onDismissRequest = decline
        )
    }

    // The flow's errors (wrong log-in, refused sign-up, mail or billing failures) until dismissed.
    uiState.error?.let { error ->
        ErrorDialog(
            title = "",
            message = error.message.orEmpty(),
            onDismissRequest = { viewModel._error.value = null }
        )
    }

    // Enabled only while the step has a previous one. On the first step, back goes to the next
    // handler, which normally pops this screen.
    BackHandler(currentStep.hasPrevious) {
        // system back press - go back through the steps
        viewModel.previousStep()
    }

    // scaffold for sheet in the bottom of the screen
    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetSwipeEnabled = currentStep.hasPrevious,
        sheetPeekHeight = 184.dp,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetContainerColor = ColorsExtra.dialogTopGradient,
        sheetContentColor = ColorsExtra.dialogTopGradient,
        // can go step back - show draghandle
        sheetDragHandle = {
            if (currentStep.hasPrevious) {
                // Swipe and the drag handle both follow hasPrevious, so on the first step the
                // sheet shows no handle and cannot be dragged away.
                SheetDragHandler()
            }
        },
        containerColor = ColorsExtra.dialogTopGradient,
        contentColor = ColorsExtra.dialogTopGradient,
        content = { paddingValues ->
            // background content behind the sheet
            ContentForFirstPage(
                isWideScreen,
                showContentOnFirstPage
            ) { label ->
                AnalyticsManager.Purchase.ctaClicked(context, label)
                // The Skip link's label is logged as a CTA before the view model is asked to skip.
                // If that yields AuthSkip, the step effect above pops this screen.
                viewModel.skipContent()
            }
        },
        sheetContent = {
            // scaffold sheet content - steps machine. every step is a composable depends on ui state
            AnimateSheetContent(
                state = uiState
            ) { state ->
                // choosing composable
                AuthFlowSheet(
                    uiState = state,
                    onExit = {
                        navController.popBackStack()
                    },
                    showContentOnFirstPage = {
                        showContentOnFirstPage = it
                    },
                    viewModel = viewModel
                )
            }
        }
    )
}

/**
 * Slides between step bodies. contentKey is the step's uuid, so only a new step slides. A new
 * uiState with the same step uuid updates the body in place. Each side of the transition gets its
 * own state, so the outgoing body keeps drawing its old step while it slides away.
 */
@Composable
private fun <T : AuthStepState> AnimateSheetContent(
    state: AuthViewModel.AuthUiState<T>,
    content: @Composable AnimatedContentScope.(AuthViewModel.AuthUiState<T>) -> Unit
) {
    // AnimateSheetContent, screen goes to right on next and to left on previos
    AnimatedContent(
        targetState = state,
        transitionSpec = {
            val horAnimationDirection =
                if (targetState.direction is AuthViewModel.AuthUiState.Next) 1 else -1
            slideInHorizontally(
                animationSpec = tween(
                    durationMillis = STEP_TRANSITION_DURATION,
                    delayMillis = 0
                ),
                initialOffsetX = { fullWidth -> fullWidth * horAnimationDirection }
            ) togetherWith slideOutHorizontally(
                animationSpec = tween(
                    durationMillis = STEP_TRANSITION_DURATION,
                    delayMillis = 0
                ),
                targetOffsetX = { fullWidth -> -fullWidth * horAnimationDirection  }
            )
        },
        label = "step-by-step",
        contentKey = { targetState ->
            //uniq key for every step
            targetState.step.uuid
        }
    ) { targetState ->
        // passing composable
        content(targetState)
    }
}

/**
 * Maps a step to its composable. currentState defaults to uiState.step but can be overridden. Most
 * branches log a screen view through a LaunchedEffect(Unit), which fires each time that branch
 * enters composition, so once per distinct step shown.
 */
@Composable
fun <T : AuthStepState> AuthFlowSheet(
    uiState: AuthViewModel.AuthUiState<T>,
    currentState: AuthStepState = uiState.step,
    onExit: () -> Unit,
    showContentOnFirstPage: (Boolean) -> Unit,
    viewModel: AuthViewModel
) {
    val ctx = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // Close action for most forms: it logs the tapped label as a CTA, then resets the view model.
    val hideSheetWithSend: (String) -> Unit = {
        AnalyticsManager.Purchase.ctaClicked(ctx, it)
        viewModel.reset()
    }
    // Height comes from a theme fraction of the sheet's maximum height. The gradient runs from the
    // sheet colour at the top to solidDark100 at the bottom.
    val sheetModifier = Modifier
        .fillMaxHeight(AppTheme.dimens.bottomSheetHeightFraction)
        .fillMaxWidth()
        .background(
            brush = Brush.verticalGradient(
                colors = listOf(
                    ColorsExtra.dialogTopGradient,
                    ColorsExtra.solidDark100
                )
            )
        )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = sheetModifier
    ) {
        // Any step with no branch here, such as AuthSkip, leaves the column empty.
        when (currentState) {
            is AuthInitialStep -> {
                LaunchedEffect(Unit) {
                    AnalyticsManager.Default.view(ctx, PaywallRoute)
                    // The paywall view carries the source recorded in uiState.analytics, next to
                    // the generic screen view.
                    AnalyticsManager.Purchase.paywallView(
                        ctx,
                        PaywallRoute,
                        uiState.analytics.paywallCalledFrom
                    )
                }
                // The button label passed as it is logged before the step's own startSignUp or
                // startSignIn callback runs.
                AuthActions(
                    modifier =
                    Modifier
                        .padding(horizontal = 32.dp)
                        .padding(
                            top = 32.dp,
                            bottom = 40.dp
                        ),
                    primaryButtonText = stringResource(R.string.sign_up),
                    primaryButtonClick = {
                        AnalyticsManager.Purchase.ctaClicked(ctx, it)
                        currentState.startSignUp()
                    },
                    secondaryButtonText = stringResource(R.string.log_in),
                    secondaryButtonClick = {
                        AnalyticsManager.Purchase.ctaClicked(ctx, it)
                        currentState.startSignIn()
                    }
                )
            }

            is AgeGateStep -> {
                LaunchedEffect(Unit) {
                    AnalyticsManager.Default.view(ctx, AgeGateRoute)
                }
                // Year entry and support go straight to the step's callbacks. Only the exit path
                // decides between leaving and resetting.
                AuthAgeGate(
                    onYearSubmitted = currentState.confirmAge,
                    onCustomerSupportClick = currentState.contactSupport,
                    onExit = {
                        if (currentState.previous is SignUpStep) {
                            // When the age gate follows a sign-up opened from Profile, exiting
                            // leaves the whole screen without logging. The return leaves only this
                            // lambda, not AuthFlowSheet. In every other case, exit logs the label
                            // and resets.
                            if ((currentState.previous as SignUpStep).calledFrom == SignUpStep.CalledFrom.Profile) {
                                onExit()
                                return@AuthAgeGate
                            }
                        }
                        hideSheetWithSend(
                            it
                        )
                    }
                )

            }

            is AgeGateRestricktedStep -> {
                LaunchedEffect(Unit) {
                    AnalyticsManager.Default.view(ctx, AgeGateDeniedRoute)
                }
                // Try again is the step's own callback, so the step decides where it leads.
                AuthAgeGateRestricted(onTryAgain = currentState.tryAgain)
            }

            is AgeLockedStep -> {
                LaunchedEffect(Unit) {
                    AnalyticsManager.Default.view(ctx, AgeGateLockedRoute)
                }
                // The lock duration comes from the step.
                AuthAppLock(currentState.lockedMinutes)
            }

            is LoadingStep -> {
                AuthLoading()
            }

            is DoneStep -> {
                // DoneStep carries string resource ids, resolved here during composition.
                val title = stringResource(currentState.title)
                val description = stringResource(currentState.description)
                AuthDone(title, description)
            }

            is PurchaseStep -> {
                LaunchedEffect(Unit) {
                    AnalyticsManager.Default.view(ctx, SubscriptionRoute)
                    AnalyticsManager.Purchase.paywallView(
                        ctx,
                        SubscriptionRoute,
                        uiState.analytics.paywallCalledFrom
                    )
                }
                // Every value shown on the purchase form comes from the step's purchasePromo.
                val title = currentState.purchasePromo.title
                val planTitle = currentState.purchasePromo.name
                val price = currentState.purchasePromo.formattedPrice
                // Used as an expression on the enum, so this when must cover every periodicity. A
                // new value fails to compile here and in the PurchaseDoneStep branch.
                val planDuration = when (currentState.purchasePromo.planPeriodicity) {
                    SubscriptionPromo.PlanPeriodicity.ANNUALLY -> stringResource(R.string.annually)
                    SubscriptionPromo.PlanPeriodicity.MONTHLY -> stringResource(R.string.monthly)
                }
                val description = currentState.purchasePromo.description
                val renewalDescription = currentState.purchasePromo.renewalDescription
                SubscriptionChooseForm(
                    simpleTopBar = title,
                    title = planTitle,
                    price = price,
                    planDuration = planDuration,
                    description = description,
                    renewalDescription = renewalDescription,
                    declineAction = {
                        AnalyticsManager.Purchase.ctaClicked(ctx, it)
                        currentState.onDecline()
                    },
                    buyAction = {
                        AnalyticsManager.Purchase.ctaClicked(ctx, it)
                        currentState.onPurchase(currentState.purchasePromo.id)
                    },
                    restoreAction = {
                        AnalyticsManager.Purchase.ctaClicked(ctx, it)
                        currentState.onRestore(currentState.purchasePromo.id)
                    },
                    waitForResponse = false
                )
            }

            is PurchaseDoneStep -> {
                // The purchase event itself is sent by the step effect in ContentLockScreen; here
                // only the screen view is logged.
                LaunchedEffect(Unit) {
                    AnalyticsManager.Default.view(ctx, SubscriptionPurchasedRoute)
                }
                val title = currentState.billing.planName
                // Same periodicity-to-text mapping as the purchase form, read from the billing
                // rather than the promo.
                val planDuration = when (currentState.billing.billingPeriod) {
                    SubscriptionPromo.PlanPeriodicity.ANNUALLY -> stringResource(R.string.annually)
                    SubscriptionPromo.PlanPeriodicity.MONTHLY -> stringResource(R.string.monthly)
                }
                val dateFrom = currentState.billing.planStartDate
                val dateTo = currentState.billing.planEndDate
                val price = currentState.billing.planPrice
                // Both start-watching and exit log their label and call onStartWatching, so
                // closing this sheet follows the same path as starting to watch.
                AuthPurchaseDone(
                    planName = title,
                    planPeriodicity = planDuration,
                    planStartDate = dateFrom,
                    planEndDate = dateTo,
                    planPrice = price,
                    onStartWatchingClick = {
                        AnalyticsManager.Purchase.ctaClicked(ctx, it)
                        currentState.onStartWatching()
                    },
                    onExit = {
                        AnalyticsManager.Purchase.ctaClicked(ctx, it)
                        currentState.onStartWatching()
                    }
                )
            }

            is SignInCredentialsStep -> {
                LaunchedEffect(Unit) {
                    AnalyticsManager.Default.view(ctx, SignInRoute)
                }
                // The fields are seeded from the step's stored email and password, and each field
                // is checked through the step's verify callbacks.
                SignInCredentials(
                    login = { username, password ->
                        currentState.confirmCredentials(
                            username,
                            password
                        )
                    },
                    forgotPassword = {
                        currentState.forgotPassword(
                            it
                        )
                    },
                    emailFirstContent = currentState.email,
                    onEmailVerify = { currentState.verifyEmail(it) },
                    passwordFirstContent = currentState.password,
                    onPasswordVerify = { currentState.verifyPassword(it) },
                    onExit = hideSheetWithSend
                )
            }

            is ForgotPasswordState -> {
                LaunchedEffect(Unit) {
                    AnalyticsManager.Default.view(ctx, ForgotPasswordRoute)
                }
                // Going back uses previousStep(), the same call the system back press makes.
                EmailSendForm(
                    email = currentState.email,
                    onEmailProceed = { currentState.sendMail(it) },
                    onEmailComplete = { currentState.verifyEmail(it) },
                    onGoBack = { viewModel.previousStep() },
                    onExit = hideSheetWithSend,
                    title = stringResource(R.string.forgot_password_title),
                    description = stringResource(
                        R.string.forgot_password_support
                    )
                )
            }

            is MailSent -> {
                LaunchedEffect(Unit) {
                    AnalyticsManager.Default.view(ctx, ForgotPasswordSendRoute)
                }
                // Resend, try again and open inbox all belong to the step. Open inbox presumably
                // leads to the OpenEmail action handled in ContentLockScreen.
                EmailSent(
                    currentState.email, onGoBack = { viewModel.previousStep() },
                    onTryAgain = currentState.tryAgain,
                    onResend = {
                        currentState.resend()
                    },
                    onOpenMail = currentState.openInbox,
                    onExit = hideSheetWithSend
                )
            }

            is SignUpStep -> {
                LaunchedEffect(Unit) {
                    AnalyticsManager.Default.view(ctx, SignUpRoute)
                }
                // no first page content when sign up is called from profile; set after composition
                LaunchedEffect(currentState.calledFrom) {
                    // Profile sign-up passes false, which hides the headline and lock image behind
                    // the sheet. No other branch writes this flag, so it keeps its last value
                    // until another SignUpStep changes it.
                    showContentOnFirstPage(currentState.calledFrom != SignUpStep.CalledFrom.Profile)
                }
                // Exhaustive over calledFrom, so a new origin must be given a title here.
                val title = when (currentState.calledFrom) {
                    SignUpStep.CalledFrom.SignUp -> stringResource(R.string.sign_up_create_account_title)
                    SignUpStep.CalledFrom.Profile -> stringResource(R.string.age_gate_manage_profile_title)
                }
                // From Profile, the close button is hidden, leaving back or the age-gate exit as
                // the way out.
                val showCloseButton = currentState.calledFrom != SignUpStep.CalledFrom.Profile
                SingUpStep1ParentOrKid(
                    title = title,
                    showCloseButton = showCloseButton,
                    onParentClick = {
                        currentState.continueAsParent()
                    },
                    onKidClick = {
                        currentState.continueAsKid()
                    },
                    onExit = hideSheetWithSend
                )
            }

            is SignUpCredentialsStep -> {
                LaunchedEffect(Unit) {
                    AnalyticsManager.Default.view(ctx, SignUpFormRoute)
                }
                // The sign-up button's label is logged before the credentials go to the step. Each
                // legal link logs a view of its own route before the step opens that document.
                AuthCreateAccount(
                    onSignUpClick = { email, pass, label ->
                        AnalyticsManager.Purchase.ctaClicked(ctx, label)
                        currentState.confirmCredentials(
                            email,
                            pass
                        )
                    },
                    onExit = hideSheetWithSend,
                    email = currentState.email,
                    onEmailComplete = { currentState.verifyEmail(it) },
                    password = currentState.password,
                    onPasswordComplete = { currentState.verifyPassword(it) },
                    onTermsClick = {
                        AnalyticsManager.Default.view(ctx, TermsRoute)
                        currentState.viewTerms()
                    },
                    onNoticeClick = {
                        AnalyticsManager.Default.view(ctx, PrivacyRoute)
                        currentState.viewNotice()
                    },
                    onChildrenNoticeClick = {
                        AnalyticsManager.Default.view(ctx, ChildrenPrivacyPolicyRoute)
                        currentState.viewChildrenNotice()
                    }
                )
            }

            is LegalContent -> {
                // Links inside the legal text open through the platform URI handler.
                Legal(
                    legalItem = currentState.legal,
                    onDoneClick = currentState.onDoneClick,
                    onLinkClick = { uriHandler.openUri(it) }
                )
            }

            else -> {

            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewIntro() {
    // Uses the default showContent = true, so the preview shows the headline and lock image.
    ContentForFirstPage(isWideScreen = false) {

    }
}

@Composable
fun ContentForFirstPage(
    isWideScreen: Boolean,
    showContent: Boolean = true,
    onSkip: (String) -> Unit
) {
    // An infinite offset stands for the far edge of the drawn area. The gradient runs from
    // darkBlueMagenta at the bottom-left corner to transparent at the top-right.
    val gradientBrush = Brush.linearGradient(
        colors = listOf(ColorsExtra.darkBlueMagenta, Color.Transparent),
        start = Offset(0f, Float.POSITIVE_INFINITY),
        end = Offset(Float.POSITIVE_INFINITY, 0f)
    )
    // Landscape and portrait artwork are chosen by isWideScreen alone, not by the current
    // orientation.
    val backgroundImage = if (isWideScreen) {
        painterResource(R.drawable.mask_group_landscape)
    } else {
        painterResource(R.drawable.mask_group_portrait)
    }
    // Drawn first, so the gradient Box below covers it.
    Image(
        backgroundImage,
        contentDescription = "",
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxSize()
    )
    Box(modifier = Modifier
        .fillMaxSize()
        .background(gradientBrush)) {
        val skipText = stringResource(R.string.auth_skip)
        // The Skip link stays visible when showContent is false, so the screen can always be left
        // from here.
        ClickableLink(
            linkText = skipText,
            onLinkClicked = {
                onSkip(skipText)
            },
            modifier = Modifier
                .padding(top = 60.dp, end = 20.dp)
                .align(Alignment.TopEnd)
        )
        // Example: the lock image's bottom edge sits 310 dp above the bottom and the headline's at
        // 220 dp. The image sits 90 dp higher, and both stay above the sheet's 184 dp peek.
        if (showContent) {
            Box(modifier = Modifier.fillMaxSize()) {
                val imagePainter = painterResource(R.drawable.bentkey_3d_lock)
                // On wide screens the image is centred, but the 12 dp start padding still shifts
                // it slightly to the right.
                Image(
                    imagePainter,
                    contentDescription = "",
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .padding(bottom = 310.dp, start = 12.dp)
                        .size(149.dp)
                        .align(if (isWideScreen) Alignment.BottomCenter else Alignment.BottomStart)
                )
                val headlineText = stringResource(R.string.unlock_new_adventure)
                Text(
                    text = headlineText,
                    style = MaterialTheme.typography.headlineLarge.copy(
                        color = ColorsExtra.solidLight100,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 36.sp
                    ),
                    textAlign = if (isWideScreen) TextAlign.Center else TextAlign.Start,
                    modifier = Modifier
                        .padding(bottom = 220.dp, start = 32.dp)
                        .align(if (isWideScreen) Alignment.BottomCenter else Alignment.BottomStart)
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewSheetHandler() {
    // Preview of the drag handle alone.
    SheetDragHandler()
}

@Composable
fun SheetDragHandler() {
    // Draws a 36 by 4 dp bar with 3 dp rounded corners. The 4 dp padding on every side gives it a
    // 44 by 12 dp footprint.
    Box(
        modifier =
        Modifier
            .padding(4.dp)
            .width(36.dp)
            .height(4.dp)
            .background(
                color = ColorsExtra.solidLight50,
                shape = RoundedCornerShape(3.dp)
            )
    )
}

@Preview(showBackground = true, widthDp = 700, heightDp = 500)
@Composable
fun PreviewSignUpStep1() {
    // The trailing lambda is onExit; the two before it are the parent and kid clicks.
    SingUpStep1ParentOrKid("title", true, {

    }, {

    }) {

    }
}

/**
 * First sign up step - we choose is it parent or child account
 */
@Composable
fun SingUpStep1ParentOrKid(
    title: String,
    showCloseButton: Boolean,
    onParentClick: () -> Unit,
    onKidClick: () -> Unit,
    onExit: (String) -> Unit
) {
    // Parent is the primary button and kid the secondary. The exit label comes from AuthForm's
    // close button, which showCloseButton can hide.
    AuthForm(
        title = title,
        description = stringResource(R.string.need_a_grown_up_long),
        showCloseButton = showCloseButton,
        onExit = onExit,
        content = {
            AuthActions(
                primaryButtonText = stringResource(R.string.i_m_parent),
                primaryButtonClick = {
                    onParentClick()
                },
                secondaryButtonText = stringResource(R.string.i_m_kid),
                secondaryButtonClick = {
                    onKidClick()
                }
            )
        }
    )
}

@Composable
fun Legal(
    legalItem: LegalItem,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLinkClick: (String) -> Unit
) {
    // The caller's modifier is extended with theme-based horizontal padding, then top and bottom
    // padding. The local name shadows the parameter.
    val modifier = modifier.padding(
        start = AppTheme.dimens.authHorizontalPadding,
        end = AppTheme.dimens.authHorizontalPadding
    ).padding(
        top = AppTheme.dimens.authLegalTopBarTopPadding,
        bottom = AppTheme.dimens.authBottomPadding
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The Done button sits in the top bar beside the document title and calls onDoneClick.
        AuthTopBar(
            title = legalItem.title,
            additionalContent = {
                DoneTextButton(onDoneClick = { onDoneClick() })
            }
        )
        // Link taps are passed up unchanged. In AuthFlowSheet they are opened through the URI
        // handler.
        LegalColumn(
            legalItem = legalItem,
            onLinkClicked = onLinkClick
        )
    }
}
