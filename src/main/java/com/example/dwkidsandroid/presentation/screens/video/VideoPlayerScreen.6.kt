package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.BaseOutlinedButton
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * Paywall drawn over the next episode's artwork, with the show logo, the episode title
 * and an upgrade button that passes its own label to [onUpgradeClick].
 */
@Composable
fun VideoNextEpisodePaywall(
    backgroundImageUrl: String,
    logoUrl: String,
    episodeTitle: String,
    onUpgradeClick: (buttonText: String) -> Unit
) {
    // The gradient is remembered so it is built once rather than on every recomposition. It
    // darkens the top 30% and bottom 30% and leaves the middle clear, so the logo, title and
    // button stay readable over any artwork.
    val brush = remember {
        Brush.verticalGradient(
            0f to ColorsExtra.transparentDark80,
            0.3f to Color.Transparent,
            0.7f to Color.Transparent,
            1.0f to ColorsExtra.transparentDark80
        )
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The artwork is decorative, so it has no content description. Crop fills the screen
        // without letterboxing.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(data = backgroundImageUrl).apply {}.build()
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Box stacks later children on top, so this overlay sits above the artwork and below the
        // text column.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(brush)
        ) {
            // Padding comes before fillMaxHeight, so the column fills the height left after the
            // 43dp bottom inset. Arrangement.Bottom then pins its content to that inset, 34dp from
            // the left edge.
            Column(modifier = Modifier
                .padding(start = 34.dp, bottom = 43.dp)
                .fillMaxHeight()
                .wrapContentWidth()
                .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(data = logoUrl).apply {}.build()
                    ),
                    contentDescription = "show logo",
                    modifier = Modifier.size(128.dp),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_lock_signup),
                        contentDescription = stringResource(id = R.string.lock_icon),
                        modifier = Modifier
                            .padding(end = 7.dp)
                            .size(16.dp),
                        tint = ColorsExtra.solidLight100,
                    )
                    Text(
                        text = episodeTitle,
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = ColorsExtra.solidLight100,
                        )
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // The label is resolved during composition because stringResource cannot be called
                // inside the click lambda.
                val btnText = stringResource(id = R.string.upgrade)
                // The callback receives the same localized label the button shows, so the caller
                // gets the text the user actually tapped.
                BaseOutlinedButton(
                    onClick = { onUpgradeClick.invoke(btnText) }, text = btnText,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .height(48.dp)
                        .width(212.dp),
                    textStyle = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
