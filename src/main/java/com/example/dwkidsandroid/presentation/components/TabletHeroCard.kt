/*
 * Lays out one wide-screen hero page in a 480dp-tall box: the cropped picture with a gradient
 * darkening its left side, a 360dp text column ending in the shared HeroCardButtons, an optional
 * left arrow and a row of page dots. carouselSize and pageNumber feed only the arrow and the dots.
 * The arrow works out the previous index with wrap-around and hands it to onLeftArrowClick, so the
 * page changes only if the caller acts on it.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * A hero page on wide screens: the picture across the width, the texts and buttons on its left,
 * the page dots, and an arrow that asks for the previous page (the last one from the first).
 */
@Composable
fun TabletHeroCard(
    imageUrl: String,
    logoUrl: String,
    title: String,
    subTitle: String,
    description: String,
    carouselSize: Int,
    pageNumber: Int,
    modifier: Modifier = Modifier,
    onCardClick: () -> Unit,
    onPlayButtonClick: () -> Unit,
    onMoreEpisodesButtonClick: () -> Unit,
    onLeftArrowClick: (Int) -> Unit,
) {
    // Horizontal: solidDark100 at the left edge, fading to transparent at 60 percent of the width,
    // under the text column.
    val gradient = remember { Brush.horizontalGradient(0f to ColorsExtra.solidDark100, 0.6f to Color.Transparent) }
    // The whole box, except the buttons and the arrow, passes taps through HeroCardClickAction to
    // onCardClick.
    Box(modifier.fillMaxWidth().height(480.dp).clickable(onClick = HeroCardClickAction(onCardClick))) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize().drawWithContent(BackgroundGradientDrawer(gradient))
        )
        // Starts 64dp in, so the 48dp arrow with its 8dp padding on the same edge ends before the
        // texts begin.
        Column(Modifier.align(Alignment.CenterStart).padding(start = 64.dp).width(360.dp)) {
            AsyncImage(model = logoUrl, contentDescription = null, modifier = Modifier.height(96.dp))
            Text(title, color = ColorsExtra.solidLight100, style = MaterialTheme.typography.titleLarge)
            Text(subTitle, color = ColorsExtra.transparentLight50, style = MaterialTheme.typography.bodyMedium)
            // At most three lines.
            Text(description, color = ColorsExtra.solidLight80, style = MaterialTheme.typography.bodySmall, maxLines = 3)
            HeroCardButtons(onPlayButtonClick, onMoreEpisodesButtonClick)
        }
        // With one page or none there is no previous page, so the arrow is left out.
        if (carouselSize > 1) {
            // (pageNumber - 1 + carouselSize) % carouselSize wraps backwards: with 5 pages, page 0
            // gives 4 and page 3 gives 2. Adding carouselSize keeps the left operand non-negative,
            // since Kotlin's % takes the sign of the dividend.
            IconButton(
                onClick = { onLeftArrowClick((pageNumber - 1 + carouselSize) % carouselSize) },
                modifier = Modifier.align(Alignment.CenterStart).padding(8.dp)
            ) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = ColorsExtra.solidLight100)
            }
        }
        // Drawn last, so the dots sit above the picture at the bottom centre.
        Row(
            Modifier.align(Alignment.BottomCenter).padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // One 8dp circle per page; only the dot equal to pageNumber is solid, so an
            // out-of-range pageNumber leaves every dot in transparentLight40.
            repeat(carouselSize) { page ->
                val color = if (page == pageNumber) ColorsExtra.solidLight100 else ColorsExtra.transparentLight40
                Box(Modifier.size(8.dp).background(color, CircleShape))
            }
        }
    }
}
