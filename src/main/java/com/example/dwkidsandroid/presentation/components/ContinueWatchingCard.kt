/*
 * Stacks a 240 dp wide thumbnail card over two lines of text, and the whole column is tappable.
 * Inside the card, the image, a centred play button and a 2 dp progress bar are layered in a Box,
 * with later children drawn on top. The play button gets the same onClick as the column and takes
 * the tap itself when pressed, so one tap makes one call.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/** An episode to resume: the show's picture, watch progress, season/episode and minutes left. */
@Composable
fun ContinueWatchingCard(
    showImage: String,
    remainingTime: Int,
    progressPercent: Float,
    seasonNumber: String,
    episodeNumber: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Column(modifier.width(240.dp).clickable(onClick = onClick)) {
        // 240 by 135 dp is a 16:9 frame, since 135 / 240 = 0.5625 = 9 / 16.
        Card(Modifier.size(width = 240.dp, height = 135.dp), shape = RoundedCornerShape(8.dp)) {
            Box(Modifier.fillMaxSize()) {
                AsyncImage(model = showImage, contentDescription = null, contentScale = ContentScale.Crop)
                CardTransparentPlayButton(Modifier.align(Alignment.Center), onCardClick = onClick)
                // The bar's range is 0 to 1, so progressPercent is read as a fraction: 0.25 fills
                // 60 dp of the 240 dp width, and any value above 1 shows the bar full.
                LinearProgressIndicator(
                    progress = { progressPercent },
                    modifier = Modifier.height(2.dp).fillMaxWidth().align(Alignment.BottomCenter),
                    color = ColorsExtra.solidRed100,
                    trackColor = ColorsExtra.transparentLight20,
                )
            }
        }
        // Season and episode arrive as strings and are inserted unchanged into
        // continue_season_episode.
        Text(
            stringResource(R.string.continue_season_episode, seasonNumber, episodeNumber),
            Modifier.padding(top = 8.dp),
            color = ColorsExtra.solidLight100,
            style = MaterialTheme.typography.titleMedium
        )
        // remainingTime is formatted into min_left as given, with no unit conversion here.
        Text(
            stringResource(R.string.min_left, remainingTime),
            color = ColorsExtra.transparentLight50,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
