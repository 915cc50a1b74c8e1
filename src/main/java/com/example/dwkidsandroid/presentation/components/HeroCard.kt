/*
 * Lays out one phone hero page as a rounded card sized by its width and a fixed aspect ratio: the
 * picture fills the card under a gradient, and a bottom column stacks the logo, title, subtitle
 * and buttons. HeroCardButtons is the play and all-episodes row that TabletHeroCard reuses. Each
 * tap passes through a wrapper (HeroCardClickAction, HeroCardPlayButtonAction or
 * HeroCardAllEpisodesAction) before it reaches its callback.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/** A hero page on phones: the show's picture and logo, the episode to play, play and all episodes. */
@Composable
fun HeroCard(
    imageUrl: String,
    logoUrl: String,
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
    onCardClick: () -> Unit,
    onPlayButtonClick: () -> Unit,
    onMoreEpisodesButtonClick: () -> Unit,
) {
    // Remembered once; transparent over the top 40 percent of the height, then darkening to
    // solidDark100 at the bottom, where the texts and buttons sit.
    val gradient = remember { Brush.verticalGradient(0.4f to Color.Transparent, 1f to ColorsExtra.solidDark100) }
    // aspectRatio(0.7f) sets height to width / 0.7, so a card 360dp wide is about 514dp tall. Taps
    // outside the buttons go through HeroCardClickAction to onCardClick.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(0.7f)
            .clickable(onClick = HeroCardClickAction(onCardClick)),
        shape = RoundedCornerShape(12.dp)
    ) {
        Box(Modifier.fillMaxSize()) {
            // Fills the card and crops to it; drawWithContent hands its drawing to
            // BackgroundGradientDrawer with the remembered gradient.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().drawWithContent(BackgroundGradientDrawer(gradient))
            )
            // Declared after the image inside the Box, so it is drawn above it, anchored at the
            // bottom centre with a 16dp inset.
            Column(
                Modifier.align(Alignment.BottomCenter).padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the height is fixed at 72dp; the logo's width follows the image.
                AsyncImage(model = logoUrl, contentDescription = null, modifier = Modifier.height(72.dp))
                Text(title, color = ColorsExtra.solidLight100, style = MaterialTheme.typography.titleMedium)
                Text(subTitle, color = ColorsExtra.transparentLight50, style = MaterialTheme.typography.bodySmall)
                HeroCardButtons(onPlayButtonClick, onMoreEpisodesButtonClick)
            }
        }
    }
}

/** Play and all-episodes buttons, shared by the phone and the tablet hero cards. */
@Composable
internal fun HeroCardButtons(onPlayButtonClick: () -> Unit, onMoreEpisodesButtonClick: () -> Unit) {
    // A 12dp gap above the buttons and 8dp between them.
    Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(
            onClick = HeroCardPlayButtonAction(onPlayButtonClick),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorsExtra.solidLight100,
                contentColor = ColorsExtra.solidDark100
            )
        ) {
            Icon(Icons.Filled.PlayArrow, contentDescription = null)
            Text(stringResource(R.string.hero_play))
        }
        // Outlined, with light text; its tap goes through HeroCardAllEpisodesAction to
        // onMoreEpisodesButtonClick.
        OutlinedButton(onClick = HeroCardAllEpisodesAction(onMoreEpisodesButtonClick)) {
            Text(stringResource(R.string.hero_all_episodes), color = ColorsExtra.solidLight100)
        }
    }
}
