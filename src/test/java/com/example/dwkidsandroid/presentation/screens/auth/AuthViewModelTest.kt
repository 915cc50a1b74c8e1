/*
 * Drives AuthViewModel directly, through the step objects its uiState exposes, instead of tapping
 * the screen. Each test launches the app and takes the view model from the activity's
 * ViewModelProvider. It then calls a step's methods and uses await to wait for the next step or an
 * error. signUpForm walks the initial, sign-up, age gate and credentials steps in that order.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.lifecycle.ViewModelProvider
import com.example.dwkidsandroid.AppRun
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * AuthViewModel's rules and error paths, the view model made by MainActivity's Hilt view-model
 * factory from the app's own component, on the backend stand-in. The flow through the screen is
 * ContentLockScreenTest's.
 */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    @get:Rule
    val app = AppRun()
    private val year = Calendar.getInstance().get(Calendar.YEAR)
    private lateinit var viewModel: AuthViewModel

    @Before
    fun launch() {
        app.launch().onActivity { viewModel = ViewModelProvider(it)[AuthViewModel::class.java] }
    }

    /** Runs the main looper until the flow's step passes [until], for up to 10 s. */
    private inline fun <reified T : AuthStepState> await(crossinline until: (AuthStepState) -> Boolean = { it is T }): T =
        app.await({ viewModel.uiState.value.step }) { until(it) } as T

    /**
     * Each step object offers only its own actions, so the steps are awaited in the order the flow
     * moves. A grown-up's birth year lets the age gate pass.
     */
    private fun signUpForm(): SignUpCredentialsStep {
        await<AuthInitialStep>().startSignUp()
        await<SignUpStep>().continueAsParent()
        await<AgeGateStep>().confirmAge(year - 40)
        return await<SignUpCredentialsStep>()
    }

    /**
     * This is null while the state holds no error, so tests wait for it to turn non-null rather
     * than reading it once.
     */
    private val error get() = viewModel.uiState.value.error?.message

    @Test
    fun passwordRulesRejectAShortPassword() {
        signUpForm().verifyPassword("Ab1!")
        // The wait is on the typed password, not just the step type, because the state is already
        // a SignUpCredentialsStep before verifyPassword's result arrives.
        val short = await<SignUpCredentialsStep> { (it as SignUpCredentialsStep).password.password == "Ab1!" }
        assertFalse(short.password.isValid())
        assertTrue(PasswordErrorMinimum() in short.password.errors)
        short.verifyPassword("Abcdef1!")
        assertTrue(await<SignUpCredentialsStep> { (it as SignUpCredentialsStep).password.isValid() }.password.isValid())
    }

    @Test
    fun aTakenEmailShowsTheSignUpError() {
        // Registering the address on the backend first makes the later sign-up use an email that
        // is already taken.
        app.register("taken@mail.example")
        signUpForm().confirmCredentials("taken@mail.example", "Secret#123")
        await<SignUpCredentialsStep> { it is SignUpCredentialsStep && error != null }
        assertEquals("The account could not be created. Please try again.", error)
    }

    /** A ClickableText span: Robolectric's text metrics map no tap into it, so the screen can't be driven here. */
    @Test
    fun termsOpenFromSignUpAndDoneGoesBack() {
        signUpForm().viewTerms()
        assertEquals("Terms of Use", await<LegalContent>().legal.title)
        await<LegalContent>().onDoneClick()
        await<SignUpCredentialsStep>()
    }

    @Test
    fun forgotPasswordSendsTheMailOrShowsTheServerMessage() {
        app.register("forgot@mail.example")
        await<AuthInitialStep>().startSignIn()
        await<SignInCredentialsStep>().forgotPassword("nobody@mail.example")
        await<ForgotPasswordState>().sendMail("nobody@mail.example")
        // The first address has no account, so the flow stays on this step with the server's
        // message. The same form is then reused with the registered address.
        val form = await<ForgotPasswordState> { it is ForgotPasswordState && error != null }
        assertEquals("We could not find an account with this email address", error)
        form.sendMail("forgot@mail.example")
        assertEquals("forgot@mail.example", await<MailSent>().email)
        // The backend records each reset mail it sends, so only the registered address appears.
        assertEquals(listOf("forgot@mail.example"), app.backend.resetMails)
    }
}
