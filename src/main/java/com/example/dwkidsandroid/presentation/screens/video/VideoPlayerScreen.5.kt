package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.CardPlayButton
import com.example.dwkidsandroid.ui.theme.ColorsExtra

// Next-episode autoplay overlay: a full-size background image with a gradient, and a
// column on the start side with the logo, episode title and play-next button.
@Composable
fun VideoNextEpisodeAutoplay(
    backgroundImageUrl: String,
    duration: Long,
    logoUrl: String,
    episodeTitle: String,
    onNextEpisodeClick: (triggerType: String) -> Unit
) {
    // Remembered so the brush isn't rebuilt on every recomposition. The top and bottom 30% are
    // darkened and the middle 40% stays clear, so the bottom-aligned text sits on a dark band.
    val gradient = remember {
        Brush.verticalGradient(
            0.0f to ColorsExtra.transparentDark80,
            0.3f to Color.Transparent,
            0.7f to Color.Transparent,
            1.0f to ColorsExtra.transparentDark80,
        )
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Decorative background, so it has no content description. Crop fills the whole screen
        // without letterboxing.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(backgroundImageUrl)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(gradient)
        ) {
            // Padding comes before fillMaxHeight, so the column ends 43dp above the bottom.
            // Arrangement.Bottom then stacks the children at that bottom edge.
            Column(
                modifier = Modifier
                    .padding(start = 34.dp, bottom = 43.dp)
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Crop inside a 128dp square cuts the edges off non-square logos.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(logoUrl)
                            .build()
                    ),
                    contentDescription = "show logo",
                    modifier = Modifier.size(128.dp),
                    contentScale = ContentScale.Crop
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = episodeTitle,
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = ColorsExtra.solidLight100
                    )
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The same localized string is both the button label and the trigger type passed
                // to the callback, so callers receive locale-dependent text, not a fixed key.
                val triggerType = stringResource(R.string.play_next_episode)
                // Long-to-Int conversion keeps only the low 32 bits: a duration above
                // Int.MAX_VALUE, such as 3,000,000,000, wraps to a negative value.
                CardPlayButton(
                    modifier = Modifier.height(48.dp).width(212.dp),
                    isAutoplay = true,
                    autoplayDurationValue = duration.toInt(),
                    autoplayTitleText = triggerType,
                    onClick = { onNextEpisodeClick.invoke(triggerType) },
                )
            }
        }
    }

}
