/*
 * Drives the auth flow as one current step held in _stepState. Each step is an immutable value
 * whose callbacks are bound here, so a tap on the screen calls back into this class, which swaps
 * in the next step. The starting step comes from the navigation argument. Every forward move goes
 * through setNext, and every backward move through rollbackState or reset, so the direction always
 * matches the change. Six flows (step, action, lock end, direction, error, analytics) are combined
 * and mapped into the single uiState. Purchase and restore do nothing until
 * provideSubscriptionsManager has been called.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dwkidsandroid.data.local.datastore.ConstantsDataStore
import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent
import com.example.dwkidsandroid.data.model.auth.AuthResponse
import com.example.dwkidsandroid.data.repository.PreferencesRepository
import com.example.dwkidsandroid.di.DataStoreModule.User
import com.example.dwkidsandroid.domain.account.GetLegalDataUseCase
import com.example.dwkidsandroid.domain.model.content.LegalItem
import com.example.dwkidsandroid.domain.model.profile.SubscriptionInfo
import com.example.dwkidsandroid.domain.model.profile.SubscriptionPromo
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.BillingInfo
import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.SubscriptionManager
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_AUTH_STATE
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments.ARG_PAYWALL_CALL_FROM_STATE
import com.example.dwkidsandroid.utils.StringResourcesProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The paywall / sign-up / log-in flow: a machine of [AuthStepState] steps, one shown at a time by
 * ContentLockScreen. Its collectors and actions live beside it in this package.
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    @User private val preferencesDataStore: PreferencesRepository,
    private val getLegalDataUseCase: GetLegalDataUseCase,
    internal val profileManager: ProfileManager,
    internal val stringResourcesProvider: StringResourcesProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        /** Youngest age, in years, that may pass the parental age gate. */
        const val ADULT_AGE = 18

        /** Failed age gates in a row that lock the flow for [AgeLockedStep.LOCKDOWN_TIME_MINUTES]. */
        const val MAX_AGE_TRIES = 3
    }

    /**
     * The argument arrives as an enum name. An unknown or missing name falls back to Initial
     * instead of throwing as valueOf would.
     */
    private val mainState: AuthMainStates = savedStateHandle.get<String>(ARG_AUTH_STATE)
        ?.let { name -> AuthMainStates.entries.find { it.name == name } } ?: AuthMainStates.Initial

    /**
     * Same lookup as mainState: an unknown or missing name gives NONE.
     */
    private val calledFrom: PaywallViewAnalyticsEvent.CalledFrom =
        savedStateHandle.get<String>(ARG_PAYWALL_CALL_FROM_STATE)
            ?.let { name -> PaywallViewAnalyticsEvent.CalledFrom.entries.find { it.name == name } }
            ?: PaywallViewAnalyticsEvent.CalledFrom.NONE

    /**
     * Stays null until provideSubscriptionsManager is called. Until then purchaseSubscription
     * returns early, restoreSubscription does nothing and retrieveSubscriptionPromo gives a
     * default promo.
     */
    private var subscriptionManager: SubscriptionManager? = null

    /** Age the parent gave at the age gate; sent with the sign-up. */
    private var age = 0

    /** The step the flow starts from and returns to on reset. */
    private val initialStep: AuthStepState = when (mainState) {
        // initialStep is built before _stepState exists. This works because the steps only touch
        // _stepState inside callbacks that run later. The AgeGate start has no previous step, so
        // rollbackState cannot leave it. It is marked Profile, so passing the gate opens the
        // account screen instead of the credentials form.
        AuthMainStates.Initial -> AuthInitialStep(startSignUp = ::startSignUp, startSignIn = ::startSignIn)
        AuthMainStates.AgeGate -> signUpStep(null, SignUpStep.CalledFrom.Profile)
        AuthMainStates.Payment -> purchaseStep()
    }

    /**
     * These are internal so the collectors and actions elsewhere in the package can write them
     * directly.
     */
    internal val _stepState = MutableStateFlow(initialStep)
    /**
     * Holds a one-off request until the screen calls handleAction, which puts None back.
     */
    internal val _action = MutableStateFlow<AuthUiState.AuthAction>(AuthUiState.None)
    internal val _error = MutableStateFlow<Throwable?>(null)
    internal val _analytics = MutableStateFlow(AuthUiState.AnalyticsInfo(calledFrom))
    private val _direction = MutableStateFlow<AuthUiState.Direction>(AuthUiState.Next)
    /**
     * The stored end of an age lock, with 0 as the default. confirmAge writes it, and uiState
     * picks up the change with no step change.
     */
    private val _lockTimestamp: Flow<Long> =
        preferencesDataStore.readPreferencesStream(ConstantsDataStore.AGE_LOCKED_TIMEOUT, 0L)

    /**
     * Eagerly starts collecting at construction, so the state is current before the screen
     * subscribes. The seed value assumes no lock (0) until the stored timestamp arrives.
     */
    val uiState: StateFlow<AuthUiState<AuthStepState>> = MappedAuthUiStateFlow(
        CombinedAuthUiStateFlow(arrayOf(_stepState, _action, _lockTimestamp, _direction, _error, _analytics))
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        AuthUiState(0L, initialStep, AuthUiState.None, AuthUiState.Next, null, _analytics.value)
    )

    /**
     * The whole state of the flow: the step shown, a one-off action for the screen, the direction
     * the step was reached in, the last error and the paywall analytics. [timestamp] is the end of
     * an age lock (ms), 0 when there is none.
     */
    data class AuthUiState<T : AuthStepState>(
        val timestamp: Long,
        val step: T,
        val action: AuthAction,
        val direction: Direction,
        val error: Throwable?,
        val analytics: AnalyticsInfo,
    ) {
        // Both this and lockedMinutesLeft read the clock on each call, so a lock ends without any
        // new emission. Example: 61 000 ms left gives (61 000 + 59 999) / 60 000 = 2 minutes, and
        // exactly 60 000 ms gives 1.
        fun isLocked() = timestamp > System.currentTimeMillis()

        /** Whole minutes, rounded up, until the age lock ends. */
        fun lockedMinutesLeft() =
            TimeUnit.MILLISECONDS.toMinutes(timestamp - System.currentTimeMillis() + 59_999).toInt()

        // Requests the screen acts on once; each stays in _action until handleAction resets it.
        sealed class AuthAction
        object None : AuthAction()
        object ContactSupport : AuthAction()
        object OpenEmail : AuthAction()
        object RegistrationComplete : AuthAction()
        object OpenAccountScreen : AuthAction()
        object StartWatching : AuthAction()
        // Built by processAuthResponse when the response carries extra text for the user.
        data class ShowAuthSuccessExtra(val form: ExtrasForm) : AuthAction() {
            /** The existing-account dialog: accept keeps the token and goes on, decline goes back. */
            data class ExtrasForm(
                val title: String,
                val message: String,
                val positiveAction: String,
                val positiveClick: () -> Unit,
                val negativeClick: () -> Unit,
            )
        }

        // setNext records Next, while rollbackState and reset record Previous.
        sealed class Direction
        object Next : Direction()
        object Previous : Direction()

        data class AnalyticsInfo(val paywallCalledFrom: PaywallViewAnalyticsEvent.CalledFrom)
    }

    /**
     * The direction is written before the step. That way the combined state that carries the new
     * step already pairs it with Next, not a stale Previous. Every call here passes _stepState.
     */
    fun setNext(state: MutableStateFlow<AuthStepState>, next: AuthStepState) {
        _direction.value = AuthUiState.Next
        state.value = next
    }

    /** Goes back to the step before the current one (a loading step gives way to its form). */
    fun rollbackState() {
        // A step with no previous step, such as the initial or purchase step, leaves the state
        // unchanged.
        _stepState.value.previous?.let {
            _direction.value = AuthUiState.Previous
            _stepState.value = it
        }
    }

    /**
     * previousStep, skipContent and skipAll are aliases, so screens can name the intent.
     */
    fun previousStep() = rollbackState()

    /** Ends the flow: the screen closes. */
    fun done() = setNext(_stepState, AuthSkip)

    fun skipContent() = setNext(_stepState, AuthSkip)

    fun skipAll() = skipContent()

    /** Back to the first step, dropping the error. */
    fun reset() {
        // Clears the error before moving, so the first step is never shown with an old error.
        _direction.value = AuthUiState.Previous
        _error.value = null
        _stepState.value = initialStep
    }

    /**
     * The screen calls this after acting, so the same action is not run again.
     */
    fun handleAction() {
        _action.value = AuthUiState.None
    }

    fun requestContactSupport() {
        _action.value = AuthUiState.ContactSupport
    }

    /**
     * Starts three collectors that live until the ViewModel is cleared. Calling this twice starts
     * a second set.
     */
    fun provideSubscriptionsManager(manager: SubscriptionManager) {
        subscriptionManager = manager
        viewModelScope.launch { collectCompletedPurchases(manager) }
        viewModelScope.launch { collectSubscriptionErrors(manager) }
        // The offer shown follows the products the store reports.
        viewModelScope.launch {
            manager.availableProducts.collect {
                // updateStep only changes a PurchaseStep. On any other step a product update is
                // ignored.
                updateStep<PurchaseStep> { step -> step.copy(purchasePromo = retrieveSubscriptionPromo()) }
            }
        }
    }

    fun purchaseSubscription(id: String) {
        val manager = subscriptionManager ?: return
        // Looks the id up in the latest product list. An unknown id starts no purchase.
        manager.availableProducts.value.find { it.productId == id }?.let { manager.purchase(it) }
    }

    fun restoreSubscription(id: String) {
        // Asks the manager to check subscriptions again; this does nothing while no manager is
        // set.
        subscriptionManager?.checkSubscriptions()
    }

    fun retrieveSubscriptionPromo(): SubscriptionPromo =
        subscriptionManager?.retrieveSubscriptionPromo(SubscriptionPromo.PromoTarget.AUTH_PURCHASE)
            ?: SubscriptionPromo()

    fun preparePurchaseStep() = setNext(_stepState, purchaseStep())

    /**
     * The four callbacks are action objects holding this ViewModel, so the step stays a plain data
     * value.
     */
    private fun purchaseStep() = PurchaseStep(
        retrieveSubscriptionPromo(),
        PurchaseStepPurchaseAction(this),
        PurchaseStepRestoreAction(this),
        PurchaseStepDoneAction(this)
    )

    fun preparePurchaseDoneStep(billing: BillingInfo): AuthStepState =
        PurchaseDoneStep(billing) { _action.value = AuthUiState.StartWatching }

    /**
     * resend sends again to the same address from the form the mail was first sent from.
     */
    fun prepareMailSent(previous: AuthStepState, email: String): AuthStepState =
        MailSent(
            previous = previous,
            email = email,
            tryAgain = MailSentRollbackAction(this),
            resend = { viewModelScope.launch { runSendMail(previous, email) } },
            openInbox = { _action.value = AuthUiState.OpenEmail },
        )

    /**
     * Keeps the token of a successful sign-up / log-in and goes on with [next] (true when the
     * user already has an active paid plan). A response with a title and a message first asks the
     * user.
     */
    fun processAuthResponse(response: AuthResponse, next: (Boolean) -> Unit) {
        // Wrapped as a () -> Unit so the same code runs directly or as the dialog's accept button.
        val keepToken = {
            viewModelScope.launch {
                updateProfileToken(response) { stored ->
                    viewModelScope.launch {
                        // Waits up to 5 s for the profile to carry the new token. On a timeout
                        // profile is null, and next receives false.
                        val profile = withTimeoutOrNull(5_000) {
                            profileManager.userProfile.first { it.token == response.token }
                        }
                        val plan = profile?.subscription
                        // Example: token stored, plan active and PREMIUM gives true. Any other
                        // type, an inactive plan or a failed store gives false.
                        next(stored && plan?.isActive == true && plan.type == SubscriptionInfo.SubscriptionPlanType.PREMIUM)
                    }
                }
            }
            Unit
        }
        val extra = response.extra
        // When there is extra text, nothing is stored until the user accepts. Declining goes
        // through ProcessAuthResponseRollbackAction.
        if (extra == null) keepToken() else _action.value = AuthUiState.ShowAuthSuccessExtra(
            AuthUiState.ShowAuthSuccessExtra.ExtrasForm(
                title = extra.title,
                message = extra.message,
                positiveAction = extra.accept,
                positiveClick = keepToken,
                negativeClick = ProcessAuthResponseRollbackAction(this),
            )
        )
    }

    /**
     * The current step becomes previous, so back returns to the choice.
     */
    private fun startSignUp() = setNext(_stepState, signUpStep(_stepState.value, SignUpStep.CalledFrom.SignUp))

    private fun signUpStep(previous: AuthStepState?, from: SignUpStep.CalledFrom): SignUpStep {
        // lateinit lets the callbacks refer to the step they belong to, so the age gate's back
        // leads to this step.
        lateinit var step: SignUpStep
        step = SignUpStep(
            previous = previous,
            calledFrom = from,
            continueAsParent = {
                setNext(_stepState, AgeGateStep(step, { year -> confirmAge(year, step) }, SignUpStep2ContactSupportAction(this)))
            },
            continueAsKid = { setNext(_stepState, AgeGateRestricktedStep(step, SignUpStep1RollbackAction(this))) },
        )
        return step
    }

    /** AuthAgeGate hands over the birth year: it becomes an age before it is compared or sent. */
    private fun confirmAge(birthYear: Int, signUp: SignUpStep) {
        // Captured before the coroutine suspends, so the step used is the gate that was answered.
        val ageGate = _stepState.value
        // Only the year counts. A birth year 17 years back gives 17 and fails, while 18 years back
        // gives 18 and passes, whatever the birthday.
        val givenAge = Calendar.getInstance().get(Calendar.YEAR) - birthYear
        viewModelScope.launch {
            // The count of failures in a row, read once and kept across launches.
            val tries = preferencesDataStore.readPreferencesStream(ConstantsDataStore.AGE_TRY_TIMES_INT_KEY, 0).first()
            if (givenAge >= ADULT_AGE) {
                preferencesDataStore.saveToPreferences(ConstantsDataStore.AGE_TRY_TIMES_INT_KEY, 0)
                age = givenAge
                // A Profile-started flow only needs the age check, so it skips the credentials.
                if (signUp.calledFrom == SignUpStep.CalledFrom.Profile) {
                    _action.value = AuthUiState.OpenAccountScreen
                } else {
                    setNext(_stepState, signUpCredentialsStep(ageGate))
                }
            } else if (tries + 1 >= MAX_AGE_TRIES) {
                preferencesDataStore.saveToPreferences(ConstantsDataStore.AGE_TRY_TIMES_INT_KEY, 0)
                preferencesDataStore.saveToPreferences(
                    ConstantsDataStore.AGE_LOCKED_TIMEOUT,
                    System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(AgeLockedStep.LOCKDOWN_TIME_MINUTES.toLong())
                )
            } else {
                // The restricted step's back leads to the same age gate.
                preferencesDataStore.saveToPreferences(ConstantsDataStore.AGE_TRY_TIMES_INT_KEY, tries + 1)
                setNext(_stepState, AgeGateRestricktedStep(ageGate, AgeGateStep1RollbackAction(this@AuthViewModel)))
            }
        }
    }

    private fun signUpCredentialsStep(previous: AuthStepState) = SignUpCredentialsStep(
        previous = previous,
        email = EmailState(),
        password = PasswordState(),
        confirmCredentials = { email, password ->
            // Going back from loading shows the form as it was sent.
            val form = keepUuid(_stepState.value) { (it as SignUpCredentialsStep).copy(email = EmailState(email), password = PasswordState.of(password)) }
            setNext(_stepState, LoadingStep(form))
            viewModelScope.launch {
                // RegistrationResultCollector moves the flow on from the loading step.
                profileManager.register(email, password, age).collect(RegistrationResultCollector(this@AuthViewModel))
            }
        },
        verifyEmail = { email -> updateStep<SignUpCredentialsStep> { it.copy(email = verifiedEmail(email)) } },
        verifyPassword = { password -> updateStep<SignUpCredentialsStep> { it.copy(password = PasswordState.of(password)) } },
        viewTerms = { viewLegal(TermsOfUseSource(getLegalDataUseCase)) },
        viewNotice = { viewLegal(PrivacyPolicySource(getLegalDataUseCase)) },
        viewChildrenNotice = { viewLegal(KidsPolicySource(getLegalDataUseCase)) },
    )

    /**
     * The password is a plain string here, and no rules are checked on log-in.
     */
    private fun startSignIn() = setNext(
        _stepState,
        SignInCredentialsStep(
            previous = _stepState.value,
            email = EmailState(),
            password = "",
            confirmCredentials = { email, password ->
                val form = keepUuid(_stepState.value) { (it as SignInCredentialsStep).copy(email = EmailState(email), password = password) }
                setNext(_stepState, LoadingStep(form))
                viewModelScope.launch {
                    // LoginResultCollector moves the flow on from the loading step.
                    profileManager.login(email, password).collect(LoginResultCollector(this@AuthViewModel))
                }
            },
            forgotPassword = { email -> startForgotPassword(email) },
            verifyEmail = { email -> updateStep<SignInCredentialsStep> { it.copy(email = verifiedEmail(email)) } },
            verifyPassword = { password -> updateStep<SignInCredentialsStep> { it.copy(password = password) } },
        )
    )

    /**
     * sendMail captures the step current when it is tapped and hands it to runSendMail as the form
     * to return to.
     */
    private fun startForgotPassword(email: String) = setNext(
        _stepState,
        ForgotPasswordState(
            previous = _stepState.value,
            email = EmailState(email),
            sendMail = { address ->
                val form = _stepState.value
                viewModelScope.launch { runSendMail(form, address) }
            },
            verifyEmail = { address -> updateStep<ForgotPasswordState> { it.copy(email = verifiedEmail(address)) } },
        )
    )

    /**
     * The step shown when the text was opened, so the legal screen can lead back to it.
     */
    private fun viewLegal(source: () -> Flow<LegalItem>) {
        val from = _stepState.value
        viewModelScope.launch { collectLegalContent(source, this@AuthViewModel, from) }
    }

    private fun verifiedEmail(email: String) = EmailState(
        email,
        when {
            email.isBlank() -> EmailIsEmpty
            !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> EmailErrorInvalid
            else -> null
        }
    )

    /** Replaces the current step by an updated copy of it; the screen keeps it (same uuid). */
    private inline fun <reified T : AuthStepState> updateStep(update: (T) -> T) {
        // A step of another type means the update came too late, so it is ignored.
        val step = _stepState.value as? T ?: return
        _stepState.value = keepUuid(step) { update(step) }
    }

    /**
     * The copy gets the old step's uuid, so the screen treats it as the same step.
     */
    private inline fun keepUuid(step: AuthStepState, copy: (AuthStepState) -> AuthStepState) =
        copy(step).also { it.uuid = step.uuid }
}
