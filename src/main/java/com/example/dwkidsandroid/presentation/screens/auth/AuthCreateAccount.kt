/*
 * Renders the sign-up form: an email field, a password field, a live checklist of password rules,
 * a create-account button and a terms footer. Email text is edited in local state, but password
 * text goes to the caller on every change and comes back through the password parameter, so the
 * caller owns password validation. Once the password field reports it is finished, a local flag
 * lets the field and the checklist show errors in red. PasswordRequirements walks
 * PasswordError.visualRequirements and hands each rule to Requirement, which picks its colours.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.AuthForm
import com.example.dwkidsandroid.presentation.components.AuthFooterTermsAndPolicy
import com.example.dwkidsandroid.presentation.components.DefaultEmailInputField
import com.example.dwkidsandroid.presentation.components.DefaultInputField
import com.example.dwkidsandroid.ui.theme.AppTheme
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * Preview showing the form with default EmailState and PasswordState and callbacks that do
 * nothing.
 */
@Preview
@Composable
fun PreviewCreation() {
    AuthCreateAccount(
        onSignUpClick = { _, _, _ -> },
        onExit = {},
        email = EmailState(),
        onEmailComplete = {},
        password = PasswordState(),
        onPasswordComplete = {},
        onTermsClick = {},
        onNoticeClick = {},
        onChildrenNoticeClick = {}
    )
}

@Composable
fun AuthCreateAccount(
    onSignUpClick: (String, String, String) -> Unit,
    onExit: (String) -> Unit,
    email: EmailState,
    onEmailComplete: (String) -> Unit,
    password: PasswordState,
    onPasswordComplete: (String) -> Unit,
    onTermsClick: () -> Unit,
    onNoticeClick: () -> Unit,
    onChildrenNoticeClick: () -> Unit,
) {
    // Keyed on email, so a new EmailState from the caller replaces local edits, while typing only
    // wraps the new text in a fresh local EmailState.
    var emailState by remember(email) { mutableStateOf(email) }
    // Set to true only when the password field reports it is finished and never reset here, so red
    // error styling stays on after the first completion.
    var isPasswordCompleted by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // The password field shows its error flag only after completion, and only when the errors
    // include the minimum-length or three-of-four rule. The error text is always the first error's
    // externalMessage, or empty when there are no errors. The button is enabled only when both
    // states are valid. It clears focus to drop the keyboard, then sends the local email, the
    // caller's password and the form's own argument.
    AuthForm(
        modifier = Modifier.padding(bottom = 24.dp),
        title = stringResource(R.string.sign_up_create_title),
        content = {
            val passwordLabel = stringResource(R.string.password)

            DefaultEmailInputField(
                onValueChange = { newEmail ->
                    emailState = EmailState(newEmail)
                },
                onValueChangeFinished = onEmailComplete,
                inputState = emailState,
                imeAction = ImeAction.Next,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(16.dp))

            val passwordError = password.errors.firstOrNull()
            val passwordErrorMessage = passwordError?.externalMessage ?: ""
            val passwordHasError = isPasswordCompleted && (
                    password.errors.contains(PasswordErrorMinimum()) ||
                            password.errors.contains(PasswordErrorThreeOfFour)
                    )

            DefaultInputField(
                onValueChange = onPasswordComplete,
                onValueChangeFinished = { completedPassword ->
                    onPasswordComplete(completedPassword)
                    isPasswordCompleted = true
                },
                value = password.password,
                label = passwordLabel,
                keyboardType = KeyboardType.Password,
                errorTextContent = passwordErrorMessage,
                imeAction = ImeAction.Done,
                isError = passwordHasError,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(8.dp))
            PasswordRequirements(password.errors, isPasswordCompleted)
            Spacer(modifier = Modifier.height(16.dp))
        },
        primaryButtonText = stringResource(R.string.sign_up_action_create),
        primaryButtonClick = {
            focusManager.clearFocus()
            onSignUpClick(
                emailState.email,
                password.password,
                it
            )
        },
        primaryButtonEnabled = emailState.isValid() && password.isValid(),
        onExit = { buttonName -> onExit(buttonName) },
        footer = {
            AuthFooterTermsAndPolicy(
                onTermsClick = onTermsClick,
                onPrivacyNoticeClick = onNoticeClick,
                onChildrenPrivacyNoticeClick = onChildrenNoticeClick,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = AppTheme.dimens.preActionBottomPadding)
            )
        },
    )
}

/**
 * Draws one checklist row: a tick icon on a coloured circle, followed by the rule's message.
 */
@Composable
fun Requirement(
    message: String,
    satisfied: Boolean,
    isPasswordComplete: Boolean,
    isSubPoint: Boolean,
) {
    val checkColorError = ColorsExtra.solidRed100
    val checkColorSuccess = ColorsExtra.solidGreen100
    val regularColor = ColorsExtra.solidLight80
    val checkCheckColor = ColorsExtra.solidLight100
    val checkCheckColorGrey = ColorsExtra.solidDark100

    // Sub-point requirements are never shown in red, even once the password is complete.
    val containerColor = when {
        // Being satisfied overrides everything else, giving a green circle with a light tick.
        satisfied -> checkColorSuccess
        // An unmet top-level rule turns red only after completion. For example, with
        // satisfied=false, complete=true and isSubPoint=true, the row falls through to a regular
        // circle, dark tick and regular text.
        isPasswordComplete && !isSubPoint -> checkColorError
        else -> regularColor
    }

    // The tick is light on green or red circles and dark on the regular light circle.
    val iconTint = when {
        satisfied -> checkCheckColor
        isPasswordComplete && !isSubPoint -> checkCheckColor
        else -> checkCheckColorGrey
    }

    // The text turns red only in the same case as the circle, and it stays the regular colour when
    // the rule is satisfied.
    val textColor = when {
        satisfied -> regularColor
        isPasswordComplete && !isSubPoint -> checkColorError
        else -> regularColor
    }

    // Sub-point rows are indented 24dp under their parent rule.
    val paddingStart = if (isSubPoint) 24.dp else 0.dp

    Row(
        modifier = Modifier.padding(start = paddingStart, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The circle is drawn as the icon's background, with the tinted tick painted on top at
        // 14dp.
        Icon(
            painter = painterResource(R.drawable.vector_white_check),
            contentDescription = stringResource(R.string.description_tick_icon),
            modifier = Modifier
                .size(14.dp)
                .background(containerColor, CircleShape),
            tint = iconTint
        )

        Spacer(modifier = Modifier.width(12.dp))

        // The empty clearAndSetSemantics block removes the message from the accessibility tree, so
        // a screen reader hears only the icon's description.
        Text(
            text = message,
            modifier = Modifier.clearAndSetSemantics { },
            style = MaterialTheme.typography.bodySmall.copy(
                color = textColor
            )
        )
    }
}

/**
 * Lists every visual requirement in the order of PasswordError.visualRequirements, not just the
 * rules that currently fail.
 */
@Composable
fun PasswordRequirements(
    errors: List<PasswordError>,
    isPasswordComplete: Boolean,
) {
    // Lower-case, upper-case, numeric and special-character rules are treated as sub-points, so
    // they are indented and never turn red.
    PasswordError.visualRequirements.forEach { requirement ->
        val isSubPoint = requirement is PasswordErrorLowerCase ||
                requirement is PasswordErrorUpperCase ||
                requirement is PasswordErrorNumeric ||
                requirement is PasswordErrorSpecialChar
        // The special-character message is formatted with the required characters joined with no
        // separator, so the characters '!' and '?' appear as "!?".
        val displayText = if (requirement is PasswordErrorSpecialChar) {
            stringResource(
                requirement.internalMessage,
                requirement.required.joinToString(separator = "")
            )
        } else if (requirement is PasswordErrorMinimum) {
            // The minimum-length message is formatted with its required value.
            stringResource(
                requirement.internalMessage,
                requirement.required
            )
        } else {
            // Every other rule uses its resource string with no format arguments.
            stringResource(requirement.internalMessage)
        }

        // A rule counts as met when no equal entry is in errors, so an empty error list marks
        // every row satisfied.
        val isSatisfied = !errors.contains(requirement)

        Requirement(displayText, isSatisfied, isPasswordComplete, isSubPoint)
    }
}
