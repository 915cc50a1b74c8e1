/*
 * Runs an optional timed autoplay behind a play button. A LaunchedEffect animates
 * indicatorProgress from 0 to 1 and then fires the latest onClick, while the button content draws
 * a translucent bar whose width follows that progress. Without autoplay it is a plain
 * icon-and-text button. isLoading swaps the icon and text for a spinner in either mode, and manual
 * clicks go straight to onClick.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * Play button of the cards. With [isAutoplay] a bar fills over [autoplayDurationValue] ms behind
 * [autoplayTitleText] and then clicks the button; otherwise it shows [text], or a spinner while
 * [isLoading].
 */
@Composable
fun CardPlayButton(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    text: String = "",
    isAutoplay: Boolean = false,
    autoplayDurationValue: Int = 0,
    autoplayTitleText: String = "",
    onClick: () -> Unit
) {
    // Remembered across recompositions. Each new animation run starts again at 0, and the value is
    // kept but not drawn while autoplay is off.
    val indicatorProgress = remember { mutableFloatStateOf(0f) }
    // Lets the click fired after the animation reach the newest onClick rather than the one
    // captured when the effect started.
    val currentOnClick = rememberUpdatedState(onClick)
    if (isAutoplay) {
        // Keyed on the duration, so a new value cancels the running animation and restarts it from
        // 0. Turning isAutoplay off removes the effect and cancels it, so no click is fired.
        LaunchedEffect(autoplayDurationValue) {
            if (autoplayDurationValue > 0) {
                // animate suspends until it finishes. With 4000 ms and linear easing the bar is
                // half full at 2000 ms, and the click follows at 4000 ms. If the animation is
                // cancelled first, the click line never runs.
                animate(0f, 1f, animationSpec = tween(autoplayDurationValue, easing = LinearEasing)) { value, _ ->
                    indicatorProgress.floatValue = value
                }
                currentOnClick.value()
            } else {
                // A zero or negative duration never clicks; instead, CardPlayIndicatorReset is
                // built and run with this effect's scope.
                CardPlayIndicatorReset(indicatorProgress)(this)
            }
        }
    }
    Button(
        onClick = onClick,
        modifier = modifier.clip(RoundedCornerShape(6.dp)),
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorsExtra.solidLight100,
            contentColor = ColorsExtra.solidDark100
        ),
        contentPadding = ButtonDefaults.ContentPadding
    ) {
        Box(contentAlignment = Alignment.Center) {
            if (isAutoplay) {
                // Reading floatValue here recomposes this content on every animation frame.
                // Because it is drawn first, the bar sits behind the label.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(indicatorProgress.floatValue)
                        .fillMaxHeight()
                        .align(Alignment.CenterStart)
                        .background(ColorsExtra.transparentLight20)
                )
            }
            // The spinner replaces the label, but the button stays enabled, and a running autoplay
            // still clicks when it ends.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = ColorsExtra.solidDark100)
            } else {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                    Icon(Icons.Filled.PlayArrow, contentDescription = null, modifier = Modifier.size(24.dp))
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = if (isAutoplay) autoplayTitleText else text,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}
