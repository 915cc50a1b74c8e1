/*
 * Renders one legal section as a lazy-list row, choosing the composable from the section's type.
 * Secondary titles become plain text, body text becomes rich text that passes link taps upward,
 * and the other types emit nothing.
 */
package com.example.dwkidsandroid.presentation.screens.help

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.example.dwkidsandroid.domain.model.content.LegalItem
import com.example.dwkidsandroid.domain.model.content.LegalSection
import com.example.dwkidsandroid.presentation.screens.legal.RichLegalText
import com.example.dwkidsandroid.ui.theme.ColorsExtra

@Composable
fun LazyItemScope.LegalSectionItem(
    sections: List<LegalSection>,
    index: Int,
    onLinkClicked: (String) -> Unit
) {
    // An index outside 0 until sections.size throws IndexOutOfBoundsException.
    val section = sections[index]

    when (section.type) {
        LegalItem.Type.TITLE -> {

        }

        // Shows fullText as a whole, so any link markup in it is not clickable here.
        LegalItem.Type.SECONDARY_TITTLE -> {
            Text(
                text = section.fullText,
                style = MaterialTheme.typography.bodyMedium,
                color = ColorsExtra.solidLight100
            )
        }

        // Link taps inside the text go to onLinkClicked, so the caller decides how to open them.
        LegalItem.Type.TEXT -> {
            RichLegalText(
                legalSection = section,
                onLinkClicked = onLinkClicked,
                color = ColorsExtra.solidLight80,
                style =  MaterialTheme.typography.bodySmall
            )
        }

        else -> {
        }

    }

}
