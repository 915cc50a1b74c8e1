/*
 * Renders the lock screen shown while the app is locked, with the remaining lock time passed in as
 * minutes. A top bar is emitted first, followed by a full-size column that centres a lock image, a
 * heading and a message built from the minutes value. Both are emitted directly into the caller's
 * layout, so where they land relative to each other depends on that parent.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.AuthTopBar
import com.example.dwkidsandroid.ui.theme.ColorsExtra

@Composable
fun AuthAppLock(lockMinutes: Int) {
    // Padding comes from dimension resources, applied horizontally and then below the bar; the
    // empty trailing lambda gives the bar no extra content.
    AuthTopBar(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.auth_padding_horizontal))
            .padding(bottom = dimensionResource(R.dimen.auth_spacing_bottom)),
    ) {}

    // The column takes all available space, so Arrangement.Center places the image-and-text group
    // in the vertical middle of the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.auth_applock_vector),
            contentDescription = null,
            modifier = Modifier
                .width(126.dp)
                .height(126.dp)
        )

        Spacer(modifier = Modifier.height(82.dp))

        Text(
            text = stringResource(R.string.app_locked),
            color = ColorsExtra.solidLight100,
            style = MaterialTheme.typography.headlineSmall
        )

        Spacer(modifier = Modifier.height(8.dp))

        // lockMinutes is passed as a format argument, so with the preview's value of 22 the
        // string's placeholder is filled with 22.
        Text(
            text = stringResource(R.string.age_locked, lockMinutes),
            color = ColorsExtra.transparentLight50,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Preview showing the lock screen with 22 minutes remaining.
 */
@Composable
@Preview(showBackground = true)
fun PreviewLock() = AuthAppLock(22)
