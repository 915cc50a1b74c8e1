/*
 * Shows one image in a tappable Card fixed at 160 by 220 dp with 8 dp corners. The tap is routed
 * through CarouselCardClickAction(onClick) rather than calling onClick directly.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** A show's card in a normal row. */
@Composable
fun CarouselCard(imageUrl: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Card(
        modifier = modifier
            .size(width = 160.dp, height = 220.dp)
            .clickable(onClick = CarouselCardClickAction(onClick)),
        shape = RoundedCornerShape(8.dp)
    ) {
        // Crop scales the image to cover the card and cuts off whatever overflows.
        AsyncImage(model = imageUrl, contentDescription = null, contentScale = ContentScale.Crop)
    }
}
