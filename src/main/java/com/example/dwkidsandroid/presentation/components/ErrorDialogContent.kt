/*
 * Shows a modal card dialog with an optional title, a centered message, a thin gray divider and a
 * row of up to two text buttons. Button clicks go through the caller's callbacks. The positive
 * button runs its optional callback and then always calls onDismissRequest. The negative button
 * runs its callback instead of dismissing, and falls back to onDismissRequest only when no
 * callback is given. The positive label is drawn by PositiveButtonLabel.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.example.dwkidsandroid.R

/**
 * By default only the positive button shows, with labels taken from the ok and cancel string
 * resources. The message line height defaults to 12.sp.
 */
@Composable
internal fun ErrorDialog(
    title: String,
    message: String,
    onDismissRequest: () -> Unit,
    messageLineHeight: TextUnit = 12.sp,
    positiveButtonText: String = R.string.ok.getString(),
    negativeButtonText: String = R.string.cancel.getString(),
    onPositiveButtonClick: (() -> Unit)? = null,
    onNegativeButtonClick: (() -> Unit)? = null,
    isPositiveButtonVisible:Boolean = true,
    isNegativeButtonVisible:Boolean = false,
    contentColor: Color = filterPrimaryColor()
) {
    // Dialog also calls onDismissRequest on a back press or an outside tap, so callers must hide
    // the dialog there too.
    Dialog(onDismissRequest = onDismissRequest) {
        Card {
            // There is no bottom padding, so the button row sits directly on the card's lower
            // edge.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 제목 텍스트 (비어 있으면 표시하지 않음)
                if (title.isNotEmpty()) {
                    // An empty title skips this Text entirely, so the message starts at the top
                    // without the 8dp gap.
                    Text(
                        text = title,
                        modifier = Modifier.padding(bottom = 8.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                // copy keeps bodyMedium's other attributes and replaces only its line height with
                // messageLineHeight.
                Text(
                    text = message,
                    modifier = Modifier.padding(bottom = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        lineHeight = messageLineHeight
                    )
                )

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.7.dp,
                    color = Color.Gray,
                )

                // With SpaceEvenly, two visible buttons share equal gaps and a single button ends
                // up centered.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    // 부정 선택 버튼
                    if (isNegativeButtonVisible) {
                        // invoke returns non-null Unit, so the elvis branch runs only when the
                        // callback is null. A caller that supplies onNegativeButtonClick must
                        // close the dialog itself.
                        TextButton(
                            onClick = { onNegativeButtonClick?.invoke() ?: onDismissRequest() },
                        ) {
                            Text(
                                text = negativeButtonText,
                                color = contentColor,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                    }

                    // 긍정 선택 버튼
                    if (isPositiveButtonVisible) {
                        // The callback runs before dismissal, and dismissal happens even when no
                        // callback was passed.
                        TextButton(
                            onClick = {
                                onPositiveButtonClick?.invoke()
                                onDismissRequest()
                            }
                        ) {
                            PositiveButtonLabel(positiveButtonText, contentColor)
                        }
                    }
                }
            }
        }
    }
}
