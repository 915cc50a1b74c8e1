package com.example.dwkidsandroid.presentation.screens.auth

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.example.dwkidsandroid.data.api.LegalContentApiService
import com.example.dwkidsandroid.data.api.ProfileApiService
import com.example.dwkidsandroid.data.local.datastore.PreferencesDataStore
import com.example.dwkidsandroid.data.repository.ContentLegalRepositoryImpl
import com.example.dwkidsandroid.data.repository.PreferencesRepositoryImpl
import com.example.dwkidsandroid.data.repository.ProfileRepository
import com.example.dwkidsandroid.data.source.local.PreferencesLocalDataSource
import com.example.dwkidsandroid.data.source.remote.ContentLegalRemoteDataSource
import com.example.dwkidsandroid.data.source.remote.ProfileDataSourceImpl
import com.example.dwkidsandroid.domain.account.GetLegalDataUseCase
import com.example.dwkidsandroid.domain.model.mapper.content.legal.ContentLegalDomainMapper
import com.example.dwkidsandroid.domain.model.mapper.profile.UserProfileDomainMapper
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import com.example.dwkidsandroid.domain.useCases.TokenDecoder
import com.example.dwkidsandroid.stubs.server.BackendStandIn
import com.example.dwkidsandroid.utils.StringResourcesProvider
import com.google.gson.Gson
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The sign-up / log-in steps of AuthViewModel, with the app's data layer on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    private val backend = BackendStandIn().start()
    private val scope = CoroutineScope(SupervisorJob())
    private val year = Calendar.getInstance().get(Calendar.YEAR)
    private val viewModel = newViewModel()

    @After
    fun tearDown() {
        scope.cancel()
        backend.shutdown()
    }

    private fun newViewModel(): AuthViewModel {
        val gson = Gson()
        val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl).addConverterFactory(GsonConverterFactory.create(gson)).build()
        val file = File.createTempFile("user", ".preferences_pb").also { it.delete() }
        val preferences = PreferencesRepositoryImpl(
            PreferencesLocalDataSource(PreferencesDataStore(PreferenceDataStoreFactory.create(scope = scope) { file }))
        )
        val decoder = TokenDecoder(gson)
        val profileManager = ProfileManager(
            preferences, ProfileRepository(ProfileDataSourceImpl(retrofit.create(ProfileApiService::class.java)), gson),
            UserProfileDomainMapper(decoder), decoder, scope
        )
        val legal = GetLegalDataUseCase(
            ContentLegalRepositoryImpl(ContentLegalRemoteDataSource(retrofit.create(LegalContentApiService::class.java)), gson),
            ContentLegalDomainMapper()
        )
        return AuthViewModel(
            preferences, legal, profileManager,
            StringResourcesProvider(ApplicationProvider.getApplicationContext()), SavedStateHandle()
        )
    }

    /** Runs the main looper until the flow shows a step of type [T]. */
    private inline fun <reified T : AuthStepState> await(): T {
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.step !is T && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.uiState.value.step as T
    }

    private fun signUpForm(birthYear: Int = year - 40): AuthStepState {
        await<AuthInitialStep>().startSignUp()
        await<SignUpStep>().continueAsParent()
        await<AgeGateStep>().confirmAge(birthYear)
        return await<AuthStepState> { it !is AgeGateStep }
    }

    private inline fun <reified T : AuthStepState> await(crossinline until: (AuthStepState) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (!until(viewModel.uiState.value.step) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.uiState.value.step as T
    }

    private fun registerDirectly(email: String, password: String) {
        val body = """{"email":"$email","password":"$password","age":40}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl + "kids/user/signup").post(body).build()).execute().close()
    }

    private val error get() = viewModel.uiState.value.error?.message

    @Test
    fun signUpReachesThePurchaseStepAndTheServerGetsTheAge() {
        (signUpForm() as SignUpCredentialsStep).confirmCredentials("parent@mail.example", "Secret#123")
        await<PurchaseStep>()
        assertEquals(40, backend.account("parent@mail.example")!!.age)
    }

    @Test
    fun underAgeGivesTheRestrictedStepAndTryAgainGoesBack() {
        (signUpForm(year - 10) as AgeGateRestricktedStep).tryAgain()
        await<AgeGateStep>()
    }

    @Test
    fun passwordRulesRejectAShortPassword() {
        val form = signUpForm() as SignUpCredentialsStep
        form.verifyPassword("Ab1!")
        val short = await<SignUpCredentialsStep> { (it as SignUpCredentialsStep).password.password == "Ab1!" }
        assertFalse(short.password.isValid())
        assertTrue(PasswordErrorMinimum() in short.password.errors)
        short.verifyPassword("Abcdef1!")
        assertTrue(await<SignUpCredentialsStep> { (it as SignUpCredentialsStep).password.isValid() }.password.isValid())
    }

    @Test
    fun aTakenEmailShowsTheSignUpError() {
        registerDirectly("taken@mail.example", "Other#123")
        (signUpForm() as SignUpCredentialsStep).confirmCredentials("taken@mail.example", "Secret#123")
        await<SignUpCredentialsStep> { it is SignUpCredentialsStep && error != null }
        assertEquals("The account could not be created. Please try again.", error)
    }

    @Test
    fun termsOpenFromSignUpAndDoneGoesBack() {
        (signUpForm() as SignUpCredentialsStep).viewTerms()
        await<LegalContent>().onDoneClick()
        await<SignUpCredentialsStep>()
    }

    @Test
    fun aWrongPasswordShowsTheIncorrectLoginError() {
        registerDirectly("login@mail.example", "Secret#123")
        await<AuthInitialStep>().startSignIn()
        await<SignInCredentialsStep>().confirmCredentials("login@mail.example", "Wrong#123")
        await<SignInCredentialsStep> { it is SignInCredentialsStep && error != null }
        assertEquals("Incorrect email or password", error)
    }

    @Test
    fun forgotPasswordSendsTheMailOrShowsTheServerMessage() {
        registerDirectly("forgot@mail.example", "Secret#123")
        await<AuthInitialStep>().startSignIn()
        await<SignInCredentialsStep>().forgotPassword("nobody@mail.example")
        await<ForgotPasswordState>().sendMail("nobody@mail.example")
        val form = await<ForgotPasswordState> { it is ForgotPasswordState && error != null }
        assertEquals("We could not find an account with this email address", error)
        form.sendMail("forgot@mail.example")
        assertEquals("forgot@mail.example", await<MailSent>().email)
        assertEquals(listOf("forgot@mail.example"), backend.resetMails)
    }
}
