/*
 * Renders a centered completion screen for the auth flow: a fixed default avatar above a title and
 * a description, both drawn in the same light color. The caller supplies only the two strings. The
 * preview shows the screen with sample text.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.ui.theme.ColorsExtra

@Preview
@Composable
fun PreviewDone() {
    // The strings are sample values only, so the layout can be checked in the IDE preview without
    // running the flow.
    AuthDone("Nice", "username")
}

@Composable
fun AuthDone(title: String, description: String) {

    // Fills all the available space and centers the stack both ways, so the avatar and both texts
    // sit together in the middle of the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Always shows the bundled default avatar at a fixed 80 by 80 size; no user picture is
        // passed in.
        Image(
            painter = painterResource(id = R.drawable.img_profile_avatar_default),
            contentDescription = "avatar",
            modifier =
                Modifier
                    .width(80.dp)
                    .height(80.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(text = title,
            color = ColorsExtra.solidLight100,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Centered alignment keeps wrapped lines of the description under the centered title.
        Text(text = description,
            color = ColorsExtra.solidLight100,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }

}
