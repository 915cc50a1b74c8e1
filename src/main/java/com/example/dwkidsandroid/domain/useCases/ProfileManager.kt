/*
 * Keeps the auth token and its validation state in a preferences store and merges them with the
 * fetched profile and subscription into one `userProfile` state flow. Saving a non-empty token
 * through `updateToken` makes the first `init` collector fetch the profile and then the
 * subscription, and the combined flow maps them to a `UserProfile`. When the stored validated flag
 * becomes false, the second collector calls `validateToken` repeatedly until the stored expiry
 * passes. `validateToken` either saves the validated token, which flips the flag back to true and
 * ends the loop, or calls `updateNotValidatedToken`, which logs out once the expiry is reached.
 */
package com.example.dwkidsandroid.domain.useCases

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.example.dwkidsandroid.data.model.auth.PurchaseResponse
import com.example.dwkidsandroid.data.model.auth.SignInResponse
import com.example.dwkidsandroid.data.model.auth.SignUpResponse
import com.example.dwkidsandroid.data.model.auth.TokenAccess
import com.example.dwkidsandroid.data.model.auth.TokenAccessDWPlus
import com.example.dwkidsandroid.data.model.auth.TokenAccessDefault
import com.example.dwkidsandroid.data.model.auth.TokenPayload
import com.example.dwkidsandroid.data.model.profile.SubscriptionDTO
import com.example.dwkidsandroid.data.model.profile.UserProfileDTO
import com.example.dwkidsandroid.data.repository.PreferencesRepository
import com.example.dwkidsandroid.data.repository.ProfileRepository
import com.example.dwkidsandroid.di.DataStoreModule
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.mapper.profile.UserProfileDomainMapper
import com.example.dwkidsandroid.domain.model.profile.SubscriptionInfo
import com.example.dwkidsandroid.domain.model.profile.UserProfile
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class ProfileManager @Inject constructor(
    @DataStoreModule.User private val preferencesDataStore: PreferencesRepository,
    private val repository: ProfileRepository,
    private val mapper: UserProfileDomainMapper,
    private val tokenDecoder: TokenDecoder,
    scope: CoroutineScope
) {

    companion object {
        private val STRING_KEY_AUTH_TOKEN = stringPreferencesKey("AUTH_TOKEN")
        private val BOOL_KEY_AUTH_TOKEN_VALIDATED = booleanPreferencesKey("AUTH_TMP")
        private val LONG_KEY_AUTH_TOKEN_VALIDATION_EXPIRE = longPreferencesKey("AUTH_EXP")
        private val LONG_KEY_AUTH_TOKEN_VALIDATION_INTERVAL = longPreferencesKey("AUTH_INTER")

        /**
         * Login is judged only by a non-empty token, not by validation or subscription state.
         */
        fun isLoggedIn(profile: UserProfile) = profile.token.isNotEmpty()
    }

    private val _token: Flow<String> = preferencesDataStore.readPreferencesStream(STRING_KEY_AUTH_TOKEN, "")
    /**
     * The default of true means a store with no flag counts as validated, so the polling loop in
     * `init` stays idle.
     */
    private val _isTokenValidated: Flow<Boolean> =
        preferencesDataStore.readPreferencesStream(BOOL_KEY_AUTH_TOKEN_VALIDATED, true)

    /**
     * Both DTOs stay null until fetched, and `logout` or a failed fetch sets them back to null.
     */
    private val _baseProfile = MutableStateFlow<UserProfileDTO?>(null)
    private val _baseSubscription = MutableStateFlow<SubscriptionDTO?>(null)

    /**
     * Only `onTokenValidated` in `validateToken` sets this to true, and nothing in this class sets
     * it back to false.
     */
    private val _validationComplete = MutableStateFlow(false)
    val validationComplete: StateFlow<Boolean> = _validationComplete.asStateFlow()

    /**
     * `combine` emits only after all four sources have emitted once. `debounce(10)` folds bursts,
     * such as `logout` nulling the profile and the subscription one after the other, into a single
     * value. `SharingStarted.Eagerly` starts collecting at once, with `UserProfile.NONE` as the
     * value until then.
     */
    val userProfile: StateFlow<UserProfile> = combine(
        _token,
        _baseProfile,
        _baseSubscription,
        _isTokenValidated
    ) { token, dto, payment, tokenValidated ->
        mapper.toUserProfileDomainModel(token, dto, payment, tokenValidated)
    }.debounce(10)
        .map { it.apply { Timber.d(it.toString()) } }
        .stateIn(scope, SharingStarted.Eagerly, UserProfile.NONE)

    init {
        // Empty tokens are dropped and repeated tokens are ignored, so clearing preferences or
        // re-saving the same token triggers no fetch. The subscription is fetched only after the
        // profile fetch finishes.
        scope.launch(Dispatchers.Default) {
            _token
                .mapNotNull { it.ifEmpty { null } }
                .distinctUntilChanged()
                .collect {
                    fetchUserProfile(it)
                    fetchCurrentSubscription(it)
                }
        }
        scope.launch(Dispatchers.IO) {
            _isTokenValidated
                .collectLatest { validated ->
                    Timber.d("Token validation ongoing... -> $validated")
                    if (validated) return@collectLatest

                    // Both values are read after the flag flips, which is why `updateToken` writes
                    // them before the flag. Missing values default to 0, so the loop body runs
                    // once with no delay and then the last attempt follows.
                    val interval = preferencesDataStore.readPreferencesStream(LONG_KEY_AUTH_TOKEN_VALIDATION_INTERVAL, 0L).first()
                    val expiredAt = preferencesDataStore.readPreferencesStream(LONG_KEY_AUTH_TOKEN_VALIDATION_EXPIRE, 0L).first()

                    Timber.d("Attempting to validate token every ${interval}(ms) until ${Date(expiredAt)}")
                    // The loop runs at least once. With a 600,000 ms interval and an expiry one
                    // hour ahead, it makes about six forced attempts, fewer if the calls
                    // themselves are slow.
                    do {
                        validateToken(true)
                        delay(interval)
                    } while (System.currentTimeMillis() <= expiredAt)

                    // This last call is unforced, so it is skipped if the profile already shows
                    // the token as validated.
                    validateToken(false) // one last attempt
                    Timber.d("Token validation cancelled: timeout")
                }
        }
    }

    private suspend fun saveToken(token: String) {
        preferencesDataStore.saveToPreferences(STRING_KEY_AUTH_TOKEN, token)
    }

    fun retrieveToken() = _token

    fun register(email: String, password: String, age: Int): Flow<Result<SignUpResponse>> =
        repository.signUp(email, password, age)

    fun login(email: String, password: String): Flow<Result<SignInResponse>> =
        repository.signIn(email, password)

    suspend fun logout() {
        // Uses the token from the current snapshot. On failure, the stored preferences and the
        // cached DTOs are left untouched.
        repository.signOut(userProfile.value.token).collect { req ->
            if (req.isSuccess) {
                // Clearing the store turns `_token` into "", which the `init` collector drops, so
                // no fetch follows.
                preferencesDataStore.clearPreferences()
                _baseProfile.value = null
                _baseSubscription.value = null
            } else {
                req.exceptionOrNull().apply { Timber.e(this) }
            }
        }
    }

    /**
     * A failed request stores null through `getOrNull`, which replaces any profile fetched
     * earlier.
     */
    suspend fun fetchUserProfile(token: String = userProfile.value.token) {
        repository.getUserProfile(token)
            .map { it.getOrNull() }
            .collect { _baseProfile.value = it }
    }

    suspend fun fetchCurrentSubscription(token: String = userProfile.value.token) {
        repository.getUserSubscription(token)
            .map { it.getOrNull() }
            .collect { _baseSubscription.value = it }
    }

    fun startForgotPasswordProcedure(email: String): Flow<Result<Unit>> =
        repository.forgotPassword(email)

    /**
     * Branches are checked in order. Trailers are always available. A logged-in user gets access
     * when the episode is not members-only, or when the subscription is both active and premium.
     * Without a token the result is `AuthorizedOnly`, otherwise `PremiumOnly`. For example, a
     * logged-in user with an inactive premium plan on a members-only episode gets `PremiumOnly`.
     */
    fun isUserEligibleToWatch(video: Episode, isTrailer: Boolean): VideoLockedReason = when {
        isTrailer ||
                (userProfile.value.token.isNotEmpty() &&
                        (!video.membersOnly || userProfile.value.subscription?.isActive == true
                                && userProfile.value.subscription?.type == SubscriptionInfo.SubscriptionPlanType.PREMIUM)) ->
            Available

        userProfile.value.token.isEmpty() ->
            AuthorizedOnly

        else ->
            PremiumOnly
    }

    /***
     * Updates current token.
     * @param token Access token to store
     */
    suspend fun updateToken(token: String, tokenAccess: TokenAccess = TokenAccessDefault) {
        // The token is saved before the checks, so `_token` emits it before the validation keys
        // are written.
        saveToken(token)
        val part2 = token.split(".").getOrNull(1)
        // A token with no payload segment or a temporary payload reruns this with TokenAccessDWPlus, and the guard against that value stops the
        // recursion after one level.
        if ((part2 == null || isTokenTemporary(token)) && tokenAccess != TokenAccessDWPlus) {
            updateToken(token, TokenAccessDWPlus)
            return
        }

        if (tokenAccess.validationRequired) {
            // For example, 24 hours and 10 minutes give an expiry 86,400,000 ms from now and an
            // interval of 600,000 ms.
            val timeout = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(tokenAccess.validationTimeoutHours.toLong())
            preferencesDataStore.saveToPreferences(LONG_KEY_AUTH_TOKEN_VALIDATION_EXPIRE, timeout)
            val interval = TimeUnit.MINUTES.toMillis(tokenAccess.validationIntervalMinutes.toLong())
            preferencesDataStore.saveToPreferences(
                LONG_KEY_AUTH_TOKEN_VALIDATION_INTERVAL, interval
            )
            Timber.d("Token will require validation every ${interval}(ms) until ${Date(timeout)}")
        } else {
            preferencesDataStore.removePreference(LONG_KEY_AUTH_TOKEN_VALIDATION_EXPIRE)
            preferencesDataStore.removePreference(LONG_KEY_AUTH_TOKEN_VALIDATION_INTERVAL)
        }
        // This is written last, and false starts the polling loop in `init`, which then reads the
        // interval and expiry saved just above.
        preferencesDataStore.saveToPreferences(BOOL_KEY_AUTH_TOKEN_VALIDATED, !tokenAccess.validationRequired)
    }

    private suspend fun validateToken(force: Boolean = false) {
        val token = userProfile.value.token
        // Unforced calls are skipped once the profile reports the token as validated.
        if (token.isNotEmpty() && (!userProfile.value.tokenValidated || force)) {
            Timber.d("Validating token")

            // This calls `updateToken` with the default access. A returned token that is temporary
            // or has no payload segment is switched to `TokenAccessDWPlus` there, which sets up
            // validation again.
            val onTokenValidated: suspend (String) -> Unit = { validatedToken ->
                updateToken(validatedToken)
                _validationComplete.value = true
            }

            repository.validateToken(token)
                .collect { req ->
                    if (req.isSuccess) {
                        req.getOrNull()?.also {
                            if (it.isValidated) {
                                Timber.i("Token validated successfully")
                                onTokenValidated(it.token)
                            } else
                                updateNotValidatedToken()
                        }
                    } else {
                        // The error message is matched by substring, so a missing message becomes
                        // "" and counts as not validated.
                        val message = req.exceptionOrNull()?.message ?: ""
                        Timber.e(message)
                        // an already validated token is reported as an error
                        if (message.contains("already")) {
                            Timber.i("Token is already validated. Nice")
                            onTokenValidated(token)
                        } else
                            updateNotValidatedToken()
                    }
                }
        } else {
            Timber.d("Token won't be validated")
        }
    }

    fun completePurchase(purchaseAccountId: String, purchaseTokenOrId: String): Flow<Result<PurchaseResponse>> =
        repository.confirmSubscriptionPurchase(userProfile.value.token, purchaseAccountId, purchaseTokenOrId)

    private suspend fun updateNotValidatedToken() {
        Timber.d("Token is still not validated.")

        val timeoutTimestamp = preferencesDataStore.readPreferencesStream(LONG_KEY_AUTH_TOKEN_VALIDATION_EXPIRE, 0L).first()
        // A timestamp of 0, meaning never set or removed, never causes a logout.
        if (timeoutTimestamp > 0 && System.currentTimeMillis() >= timeoutTimestamp) { // reached timeout, logout
            Timber.w("User was not able to validate until timeout. Logging out..")
            logout()
        }
    }

    /**
     * A token that `tokenDecoder` cannot decode counts as not temporary.
     */
    private fun isTokenTemporary(token: String) = tokenDecoder.decode(token)?.type == TokenPayload.Type.TEMPORARY
}
