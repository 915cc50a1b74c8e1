/*
 * Shows an upcoming show as one clickable column 280dp wide: a rounded 280x158dp card holding the
 * cropped picture, an 8dp gap, then the headline and a subheadline in transparentLight50.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/** An upcoming show: its picture, headline and subheadline. */
@Composable
fun SoonCard(
    headline: String,
    subheadline: String,
    imageUrl: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The fixed width makes long texts wrap beneath the picture instead of widening the tile.
    Column(modifier.width(280.dp).clickable(onClick = onClick)) {
        // 158dp is about 16:9 at this width: 280 / 16 * 9 = 157.5.
        Card(Modifier.size(width = 280.dp, height = 158.dp), shape = RoundedCornerShape(8.dp)) {
            // Cropping fills the card whatever the picture's proportions.
            AsyncImage(model = imageUrl, contentDescription = null, contentScale = ContentScale.Crop)
        }
        Spacer(Modifier.height(8.dp))
        Text(headline, color = ColorsExtra.solidLight100, style = MaterialTheme.typography.titleMedium)
        Text(subheadline, color = ColorsExtra.transparentLight50, style = MaterialTheme.typography.bodySmall)
    }
}
