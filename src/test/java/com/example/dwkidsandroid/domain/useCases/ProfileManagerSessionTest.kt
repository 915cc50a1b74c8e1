package com.example.dwkidsandroid.domain.useCases

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.example.dwkidsandroid.data.local.datastore.PreferencesDataStore
import com.example.dwkidsandroid.data.model.auth.SignInRequestBody
import com.example.dwkidsandroid.data.model.auth.SignOutRequestBody
import com.example.dwkidsandroid.data.model.auth.SignUpRequestBody
import com.example.dwkidsandroid.data.model.auth.TokenAccessDWPlus
import com.example.dwkidsandroid.data.model.auth.TokenPayload
import com.example.dwkidsandroid.data.repository.PreferencesRepositoryImpl
import com.example.dwkidsandroid.data.repository.ProfileRepository
import com.example.dwkidsandroid.data.source.local.PreferencesLocalDataSource
import com.example.dwkidsandroid.data.source.remote.ProfileDataSourceImpl
import com.example.dwkidsandroid.di.NetworkModule
import com.example.dwkidsandroid.domain.model.mapper.profile.UserProfileDomainMapper
import com.example.dwkidsandroid.stubs.server.BackendStandIn
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/**
 * Session upkeep: ProfileManager, on a test scope, validates a stored token against the backend
 * stand-in and replaces it, or logs out once the validation deadline has passed.
 */
class ProfileManagerSessionTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val backend = BackendStandIn().startForApp()
    private val module = NetworkModule()
    private val api = module.provideProfileApiService(
        module.provideGsonRetrofit(
            module.provideRetrofitBaseUrl(),
            module.provideBaseRetrofitBuilder(module.provideOkHttpClient(module.provideLoggingInterceptor())),
        )
    )
    private val gson = Gson()
    private val decoder = TokenDecoder(gson)
    /**
     * The manager reads the token stored under this key, so tests seed a session by writing it
     * directly.
     */
    private val tokenKey = stringPreferencesKey("AUTH_TOKEN")

    @After
    fun tearDown() = backend.shutdown()

    /**
     * The folder creates the file and it is then deleted, so each new DataStore starts with no
     * stored preferences.
     */
    private fun preferences(scope: CoroutineScope) = PreferencesRepositoryImpl(PreferencesLocalDataSource(PreferencesDataStore(
        PreferenceDataStoreFactory.create(scope = scope) { folder.newFile("user.preferences_pb").also { it.delete() } }
    )))

    /**
     * One Gson instance serves both the repository and the decoder, and the manager's background
     * work runs on the given scope.
     */
    private fun profileManager(preferences: PreferencesRepositoryImpl, scope: CoroutineScope) =
        ProfileManager(preferences, ProfileRepository(ProfileDataSourceImpl(api), gson), UserProfileDomainMapper(decoder), decoder, scope)

    /** ProfileManager validates on Dispatchers.IO, so the wait runs on real time. */
    private suspend fun <T> await(block: suspend () -> T): T = withContext(Dispatchers.Default) { withTimeout(10_000) { block() } }

    @Test
    fun tokenDueForValidationIsReplaced() = runTest {
        val preferences = preferences(backgroundScope)
        val manager = profileManager(preferences, backgroundScope)
        val signUpToken = api.signUp(SignUpRequestBody("parent@home.test", "Secret123!", 38)).token!!
        preferences.saveToPreferences(tokenKey, signUpToken)
        // Waiting until the profile shows the stored token ensures the manager has loaded it
        // before updateToken is called.
        await { manager.userProfile.first { it.token == signUpToken } }

        manager.updateToken(signUpToken, TokenAccessDWPlus)

        val validated = await { manager.retrieveToken().first { it != signUpToken } }
        assertEquals(TokenPayload.Type.FULL, decoder.decode(validated)?.type)
        assertEquals("parent@home.test", api.getUserProfile(validated).email)
    }

    @Test
    fun endedSessionLogsOutPastTheDeadline() = runTest {
        api.signUp(SignUpRequestBody("parent@home.test", "Secret123!", 38))
        val token = api.signIn(SignInRequestBody("parent@home.test", "Secret123!")).token!!
        // Signing up, in and then out leaves a token whose server session has ended.
        api.signOut(SignOutRequestBody(token))
        // A stored session still awaiting validation, its deadline passed.
        val preferences = preferences(backgroundScope)
        preferences.saveToPreferences(tokenKey, token)
        // All of this is written before the manager exists, so it starts from this stored state;
        // the deadline lies one millisecond in the past.
        preferences.saveToPreferences(longPreferencesKey("AUTH_INTER"), 200L)
        preferences.saveToPreferences(longPreferencesKey("AUTH_EXP"), System.currentTimeMillis() - 1)
        preferences.saveToPreferences(booleanPreferencesKey("AUTH_TMP"), false)

        val manager = profileManager(preferences, backgroundScope)

        // The manager emits an empty token once it logs out, and the await allows up to 10 s for
        // that.
        assertEquals("", await { manager.retrieveToken().first { it.isEmpty() } })
    }
}
