/*
 * Adapts an EmailState into a DefaultInputField with an email keyboard. The state supplies the
 * shown text and the optional error, while edits and the end of editing go to the caller's
 * callbacks, which do nothing by default. A caller's modifier replaces the default fillMaxWidth.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.screens.auth.EmailState

/** The e-mail field of the auth forms; shows the error of [inputState] under it. */
@Composable
fun DefaultEmailInputField(
    modifier: Modifier = Modifier.fillMaxWidth(),
    onValueChange: (String) -> Unit = DefaultEmailInputFieldEmptyValueChange,
    onValueChangeFinished: (String) -> Unit = DefaultEmailInputFieldEmptyValueChangeFinished,
    inputState: EmailState = EmailState(),
    imeAction: ImeAction = ImeAction.Next,
) {
    val error = inputState.error
    // The error text prefers the error's externalMessage; if that is empty, the internalMessage
    // string resource is resolved instead. With no error, the text is empty and isError is false.
    DefaultInputField(
        value = inputState.email,
        onValueChange = onValueChange,
        modifier = modifier,
        label = stringResource(R.string.auth_email_label),
        keyboardType = KeyboardType.Email,
        imeAction = imeAction,
        isError = error != null,
        errorTextContent = error?.let { it.externalMessage.ifEmpty { stringResource(it.internalMessage) } } ?: "",
        onValueChangeFinished = onValueChangeFinished,
    )
}
