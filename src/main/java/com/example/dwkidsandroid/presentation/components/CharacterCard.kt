/*
 * Draws one image as a tappable 96 dp circle, with the caller's modifier applied first.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/** A show's character in the characters row: a round picture. */
@Composable
fun CharacterCard(imageUrl: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Clip comes before background and clickable, so the click ripple and the translucent fill
    // stay inside the circle. The fill shows while the image loads or wherever the image is
    // transparent.
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier
            .size(96.dp)
            .clip(CircleShape)
            .background(ColorsExtra.transparentLight20)
            .clickable(onClick = onClick)
    )
}
