/*
 * Wraps an outlined, single-line, white-on-dark text field whose text is owned by the caller
 * through value and onValueChange. The only local state is two remembered flags: whether a
 * password is shown and whether the field has ever held focus. A finished edit reaches
 * onValueChangeFinished in two ways, when focus leaves after being gained and on any keyboard
 * action, and a Done action then also calls onDone, in that order. The supporting error text
 * appears whenever errorTextContent is non-empty, whatever isError says.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The auth forms' text field. onValueChangeFinished gets the text when the field loses the focus
 * it had or its keyboard action runs, onDone when that action is Done. A password field hides its
 * text behind the eye toggle.
 */
@Composable
fun DefaultInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    label: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    isError: Boolean = false,
    errorTextContent: String = "",
    onValueChangeFinished: (String) -> Unit = DefaultInputFieldEmptyValueChangeFinished,
    onDone: (String) -> Unit = DefaultInputFieldEmptyDone,
) {
    // Starts false, so a password field opens masked; the same state object is passed to the
    // trailing button's click and icon helpers.
    val showPassword = remember { mutableStateOf(false) }
    // onFocusChanged also reports the initial unfocused state when the field is placed; without
    // this flag that report would call onValueChangeFinished before the user touched the field.
    val wasFocused = remember { mutableStateOf(false) }
    // Only equality with Password drives masking and the toggle, so KeyboardType.NumberPassword,
    // for example, shows its digits in clear text with no toggle.
    val isPassword = keyboardType == KeyboardType.Password
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.onFocusChanged {
            // The flag is never reset, so every later blur reports value as of the last
            // recomposition.
            if (it.isFocused) wasFocused.value = true
            else if (wasFocused.value) onValueChangeFinished(value)
        },
        label = { Text(label) },
        isError = isError,
        supportingText = if (errorTextContent.isNotEmpty()) { { Text(errorTextContent) } } else null,
        singleLine = true,
        visualTransformation = if (isPassword && !showPassword.value) PasswordVisualTransformation() else VisualTransformation.None,
        trailingIcon = if (isPassword) {
            { IconButton(onClick = DefaultInputFieldPasswordToggle(showPassword)) { DefaultInputFieldPasswordIcon(showPassword)() } }
        } else null,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = KeyboardActions(onAny = {
            onValueChangeFinished(value)
            if (imeAction == ImeAction.Done) onDone(value)
        }),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White,
            focusedLabelColor = Color.White,
            unfocusedLabelColor = Color.White.copy(alpha = 0.5f),
            focusedBorderColor = Color.White,
            unfocusedBorderColor = Color.White.copy(alpha = 0.5f),
        )
    )
}
