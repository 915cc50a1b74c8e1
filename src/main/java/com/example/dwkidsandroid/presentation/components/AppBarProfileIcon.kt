/*
 * Draws the app bar's profile image in Compose at the action-bar logo height, cropped to fill its
 * square. When a profile picture should be shown, it uses the given picture source, loaded
 * asynchronously through Coil. If that source is an empty string, it uses a bundled default avatar
 * instead. When no profile picture should be shown, it draws a separate logged-out icon with its
 * own content description.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.example.dwkidsandroid.R

internal class AppBarProfileIcon(
    private val showProfilePicture: Boolean,
    private val profilePicture: String
) {
    @Composable
    operator fun invoke() {
        if (showProfilePicture) {
            // An empty string means no picture is set, so no image request is built and the local
            // default avatar is drawn.
            val painter = if (profilePicture.isEmpty()) {
                painterResource(R.drawable.img_profile_avatar_default)
            } else {
                val context = LocalContext.current
                // Coil fetches the picture source asynchronously, and the painter is remembered
                // across recompositions.
                rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(profilePicture)
                        .build()
                )
            }
            Image(
                painter = painter,
                contentDescription = stringResource(R.string.profile_icon),
                modifier = Modifier.size(dimensionResource(R.dimen.actionbar_logo_height)),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_profile_login_out),
                contentDescription = stringResource(R.string.profile_empty_icon),
                modifier = Modifier.size(dimensionResource(R.dimen.actionbar_logo_height)),
                contentScale = ContentScale.Crop
            )
        }
    }
}
