package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration

private const val CLICKABLE_TAG = "clickable"

/**
 * Text with clickable parts. Each part is a pair (shown text, tag): a part the text holds is marked
 * where it stands, any other is appended; a tap on a part hands its tag to the callback, and a part
 * with an empty tag is plain text. The auth call form names the pieces text / clickableItems /
 * spanStyle / bodyStyle / onClickTag, the legal one nonClickablePartOfText / clickablePartsOfText
 * / accentStyle / mainStyle / onClickAction.
 */
@Composable
fun DefaultClickableText(
    modifier: Modifier = Modifier,
    text: String = "",
    nonClickablePartOfText: String = text,
    clickableItems: List<Pair<String, String>> = emptyList(),
    clickablePartsOfText: List<Pair<String, String>> = clickableItems,
    bodyStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    mainStyle: TextStyle = bodyStyle,
    spanStyle: SpanStyle = mainStyle.toSpanStyle().copy(textDecoration = TextDecoration.Underline),
    accentStyle: SpanStyle = spanStyle,
    onClickTag: (String) -> Unit = {},
    onClickAction: (String) -> Unit = onClickTag,
) {
    val annotated = buildAnnotatedString {
        append(nonClickablePartOfText)
        var separated = nonClickablePartOfText.isEmpty() || nonClickablePartOfText.endsWith(" ")
        clickablePartsOfText.forEach { (part, tag) ->
            // A part that the text already holds is marked in place; any other is appended.
            var from = nonClickablePartOfText.indexOf(part)
            if (part.isEmpty() || from < 0) {
                if (!separated) append(" ")
                separated = true
                from = length
                append(part)
            }
            if (tag.isNotEmpty()) {
                addStyle(accentStyle, from, from + part.length)
                addStringAnnotation(CLICKABLE_TAG, tag, from, from + part.length)
            }
        }
    }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = mainStyle,
        onClick = { offset ->
            annotated.getStringAnnotations(CLICKABLE_TAG, offset, offset).firstOrNull()?.let { onClickAction(it.item) }
        }
    )
}
