/*
 * Draws the content first, then paints the gradient with SrcAtop, so it tints only pixels the
 * content already drew.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class BackgroundGradientDrawer(private val gradient: Brush) : ((ContentDrawScope) -> Unit) {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawRect(brush = gradient, blendMode = BlendMode.SrcAtop)
    }

}
