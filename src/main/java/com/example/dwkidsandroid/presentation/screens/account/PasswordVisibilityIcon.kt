/*
 * Draws the password visibility icon from the shared showPassword state, so the icon recomposes
 * whenever that state flips. The icon is 24 dp, tinted with a theme colour, and has a content
 * description from a string resource.
 */
package com.example.dwkidsandroid.presentation.screens.account

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.ui.theme.ColorsExtra

@Composable
internal fun PasswordVisibilityIcon(showPassword: MutableState<Boolean>) {
    // A shown password (true) selects the closed-eye drawable, and a hidden one selects the open
    // eye.
    val visibilityIcon: Painter =
        if (showPassword.value) {
            painterResource(R.drawable.ic_eye_closed)
        } else {
            painterResource(R.drawable.ic_eye_open)
        }
    Icon(
        painter = visibilityIcon,
        contentDescription = stringResource(R.string.password_visibility),
        modifier = Modifier.size(24.dp),
        tint = ColorsExtra.solidLight100,
    )
}
