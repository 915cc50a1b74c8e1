/*
 * Composes AuthForm around an e-mail field, a masked password field and a forgot-password link,
 * and holds the typed values in two local states written on each keystroke. onPasswordVerify hears
 * only finished edits, through DefaultInputField's blur and keyboard-action paths. forgotPassword
 * reads the current e-mail, and the primary button reads both values. It is enabled only when
 * EmailState.isValid() holds and the password is non-empty.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.screens.auth.EmailState

/**
 * The log-in form: e-mail, password and the forgot-password link. The fields start from the
 * step's contents and report each finished edit; log in gets what is typed.
 */
@Composable
fun SignInCredentials(
    login: (email: String, password: String) -> Unit,
    forgotPassword: (email: String) -> Unit,
    emailFirstContent: EmailState,
    onEmailVerify: (String) -> Unit,
    passwordFirstContent: String,
    onPasswordVerify: (String) -> Unit,
    onExit: (String) -> Unit,
) {
    // Keyed on emailFirstContent: if the caller passes a different EmailState (by equals), the
    // typed text is discarded and the field restarts from it; the same key keeps edits across
    // recompositions.
    var email by remember(emailFirstContent) { mutableStateOf(emailFirstContent) }
    // Same rule for the password: a new passwordFirstContent replaces whatever was typed.
    var password by remember(passwordFirstContent) { mutableStateOf(passwordFirstContent) }
    // The password field's Done action calls only onPasswordVerify; onDone stays at its no-op
    // default, so the keyboard never triggers login.
    AuthForm(
        title = stringResource(R.string.log_in),
        onExit = onExit,
        content = {
            DefaultEmailInputField(
                modifier = Modifier.fillMaxWidth(),
                onValueChange = { email = EmailState(it) },
                onValueChangeFinished = onEmailVerify,
                inputState = email,
            )
            Spacer(modifier = Modifier.height(16.dp))
            DefaultInputField(
                value = password,
                onValueChange = { password = it },
                label = stringResource(R.string.password),
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
                onValueChangeFinished = onPasswordVerify,
            )
            Spacer(modifier = Modifier.height(16.dp))
            ClickableLink(
                linkText = stringResource(R.string.forgot_password_title),
                onLinkClicked = { forgotPassword(email.email) },
            )
        },
        primaryButtonText = stringResource(R.string.log_in),
        primaryButtonClick = { login(email.email, password) },
        primaryButtonEnabled = email.isValid() && password.isNotEmpty(),
    )
}
