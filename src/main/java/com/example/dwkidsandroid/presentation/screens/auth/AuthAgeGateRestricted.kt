/*
 * Shows the age-restricted notice as an AuthForm with a title, a subtitle body and a single
 * primary "try again" button. Pressing the button calls the onTryAgain callback supplied by the
 * caller.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.AuthForm
import com.example.dwkidsandroid.presentation.components.AuthHeader
import com.example.dwkidsandroid.presentation.components.AuthSubtitle

@Composable
fun AuthAgeGateRestricted(
    onTryAgain: () -> Unit
) {
    AuthForm(
        title = stringResource(R.string.age_restricted),
        content = {
            AuthSubtitle(
                text = stringResource(R.string.age_restricted_body),
                modifier = Modifier.padding(bottom = 46.dp)
            )
        },
        primaryButtonText = stringResource(R.string.try_again),
        primaryButtonClick = { onTryAgain() }
    )
}

/**
 * Preview with a no-op retry callback.
 */
@Composable
@Preview(showBackground = true)
fun PreviewAgeRestricted() = AuthAgeGateRestricted {}
