/*
 * Draws one legal section for a lazy list row. The caller passes the row's scope and index, the
 * index picks a section from the held list, and the section's type decides whether it becomes
 * title text, rich text with a link callback, or nothing.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.example.dwkidsandroid.domain.model.content.LegalItem
import com.example.dwkidsandroid.domain.model.content.LegalSection
import com.example.dwkidsandroid.presentation.screens.legal.RichLegalText
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * LegalColumn's item content: draws the section at an index.
 */
class LegalColumnItemContentLambda(
    private val items: List<LegalSection>,
    private val onLinkClicked: (String) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val section = items[index]
        // TITLE and any type not matched below emit no composable, so those rows show nothing.
        when (section.type) {
            LegalItem.Type.TITLE -> { /* titles are not rendered here */ }
            LegalItem.Type.SECONDARY_TITTLE -> {
                Text(
                    text = section.fullText,
                    color = ColorsExtra.solidLight100,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            LegalItem.Type.TEXT -> {
                // RichLegalText is handed onLinkClicked to handle taps on links in the section.
                RichLegalText(
                    legalSection = section,
                    onLinkClicked = onLinkClicked,
                    color = ColorsExtra.transparentLight50,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            else -> {}
        }
    }
}
