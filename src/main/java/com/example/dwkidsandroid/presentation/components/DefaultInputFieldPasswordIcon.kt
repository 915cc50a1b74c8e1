/*
 * Shows the password-visibility icon for an input field as a 24 dp icon tinted with a light theme
 * color. It reads the same shared state that the matching toggle flips.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.ui.theme.ColorsExtra

internal class DefaultInputFieldPasswordIcon(
    private val showPassword: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Reading showPassword.value here makes the icon recompose whenever the toggle changes it:
        // true picks the closed eye, and false picks the open eye.
        val icon = if (showPassword.value) {
            painterResource(R.drawable.ic_eye_closed)
        } else {
            painterResource(R.drawable.ic_eye_open)
        }
        Icon(
            painter = icon,
            contentDescription = stringResource(R.string.password_visibility),
            modifier = Modifier.size(24.dp),
            tint = ColorsExtra.solidLight100
        )
    }
}
