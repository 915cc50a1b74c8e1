/*
 * Feeds one Material3 OutlinedButton from the alias chains. Only the last name of each chain
 * (buttonText, onButtonClick, filledColor, filledTextColor, filledTextStyle) reaches the button;
 * earlier names only set its default. So passing backgroundColor = Red together with filledColor =
 * Blue gives a blue button, while passing only containerColor = Red gives red. When disabled, the
 * fill is filledColor at 40 % alpha unless disabledBackgroundColor is given, and the label is
 * filledTextColor at 60 %.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's rounded outlined button. Its callers name the same things in several ways (text /
 * buttonText, onClick / onButtonClick, backgroundColor / containerColor / filledColor, textColor /
 * contentColor / filledTextColor, textStyle / style / filledTextStyle); each alias defaults to
 * the other, so one declaration serves them all.
 */
@Composable
fun BaseOutlinedButton(
    modifier: Modifier = Modifier.fillMaxWidth().height(56.dp),
    text: String = "",
    buttonText: String = text,
    onClick: () -> Unit = {},
    onButtonClick: () -> Unit = onClick,
    enabled: Boolean = true,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    backgroundColor: Color = containerColor,
    filledColor: Color = backgroundColor,
    disabledBackgroundColor: Color = filledColor.copy(alpha = 0.4f),
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    textColor: Color = contentColor,
    filledTextColor: Color = textColor,
    borderColor: Color = Color.Transparent,
    borderSize: Dp = 2.dp,
    style: TextStyle = MaterialTheme.typography.titleMedium,
    textStyle: TextStyle = style,
    filledTextStyle: TextStyle = textStyle,
) {
    // A caller's modifier replaces the default one, so the full width and the 56 dp height are
    // lost unless restated. The border is transparent unless borderColor is set, though it still
    // spans borderSize.
    OutlinedButton(
        onClick = onButtonClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(50),
        border = BorderStroke(borderSize, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = filledColor,
            contentColor = filledTextColor,
            disabledContainerColor = disabledBackgroundColor,
            disabledContentColor = filledTextColor.copy(alpha = 0.6f)
        )
    ) {
        Text(text = buttonText, style = filledTextStyle)
    }
}
