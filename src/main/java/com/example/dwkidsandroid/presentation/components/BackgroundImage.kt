package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * The current hero's image behind the top of home. scrollOffset is read in the layer block, so
 * scrolling moves the image up at half speed without recomposing.
 */
@Composable
fun BackgroundImage(url: String, scrollOffset: () -> Int) {
    val gradient = remember {
        Brush.verticalGradient(0.5f to Color.Transparent, 1f to ColorsExtra.solidDark100)
    }
    AsyncImage(
        model = url,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxWidth()
            .height(560.dp)
            .graphicsLayer { translationY = -scrollOffset() / 2f }
            .drawWithContent(BackgroundGradientDrawer(gradient))
    )
}
