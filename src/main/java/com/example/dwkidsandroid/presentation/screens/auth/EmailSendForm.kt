/*
 * Shows an email-entry step inside AuthForm, with a go-back and close bar, an email field, a
 * description text and a primary button. The typed value lives in local state that starts from the
 * email parameter. Each keystroke replaces it with a new EmailState that has no error, and the
 * button is enabled only while that state is valid. Pressing the button passes the current text to
 * onEmailProceed, while onEmailComplete is handed to the field unchanged.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.AuthForm
import com.example.dwkidsandroid.presentation.components.CloseIcon
import com.example.dwkidsandroid.presentation.components.DefaultEmailInputField
import com.example.dwkidsandroid.presentation.components.GenericGoBack
import com.example.dwkidsandroid.ui.theme.ColorsExtra

@Composable
fun EmailSendForm(
    email: EmailState,
    onEmailProceed: (email: String) -> Unit,
    onEmailComplete: (email: String) -> Unit,
    onGoBack: () -> Unit,
    onExit: (buttonName: String) -> Unit,
    title: String,
    description: String,
) {
    // Keyed on email, so when the caller supplies an unequal EmailState the local edits are
    // dropped and the field restarts from that value; an equal data-class value keeps what was
    // typed.
    var emailInput by remember(email) { mutableStateOf(email) }
    val buttonText = stringResource(id = R.string.forgot_password_next)
    // Recomputed on each recomposition, so a blank entry such as "  " disables the button, and an
    // error passed in by the caller also disables it until the user types.
    val valid = emailInput.isValid()

    AuthForm(
        title = title,
        topBarExtra = {
            GenericGoBack(onGoBack)
            CloseIcon(onClick = { buttonName -> onExit(buttonName) })
        },
        content = {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                DefaultEmailInputField(
                    Modifier.fillMaxWidth(),
                    { emailInput = EmailState(it) },
                    onEmailComplete,
                    emailInput,
                    imeAction = ImeAction.Done
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = description,
                    color = ColorsExtra.solidLight80,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        },
        primaryButtonText = buttonText,
        primaryButtonClick = { onEmailProceed(emailInput.email) },
        primaryButtonEnabled = valid
    )
}
