/*
 * Draws a tappable full-width call-to-action row. The two hex strings of CtaColors become a
 * left-to-right gradient on a 12 dp rounded background. The headline and subheadline are stacked
 * on the left and a Coil-loaded image sits on the right. Because clickable comes before padding,
 * the whole row, including its 16 dp inset, responds to taps.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.dwkidsandroid.domain.model.content.CtaColors
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/** The call to action: headline and subheadline on the show's gradient (hex colors), its picture. */
@Composable
fun AdaptiveCTACard(
    headline: String,
    subHeadline: String,
    duoImageUrl: String,
    colors: CtaColors,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // ctaColor drops an optional leading #, parses the rest as base 16 and ORs in full alpha, so
    // "4D3E2E" becomes 0xFF4D3E2E; text that is not hex makes toLong throw NumberFormatException.
    val brush = Brush.horizontalGradient(listOf(ctaColor(colors.start), ctaColor(colors.end)))
    Row(
        modifier
            .fillMaxWidth()
            .background(brush, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text all the width left after the fixed 120 dp image.
        Column(Modifier.weight(1f)) {
            Text(headline, color = ColorsExtra.solidLight100, style = MaterialTheme.typography.titleLarge)
            Text(subHeadline, color = ColorsExtra.solidLight80, style = MaterialTheme.typography.bodyMedium)
        }
        AsyncImage(model = duoImageUrl, contentDescription = null, modifier = Modifier.size(120.dp))
    }
}

/** "4D3E2E" or "#4D3E2E" as an opaque color. */
private fun ctaColor(hex: String): Color = Color(0xFF000000 or hex.removePrefix("#").toLong(16))
