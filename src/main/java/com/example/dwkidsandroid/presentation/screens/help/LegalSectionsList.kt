/*
 * Builds the lazy-list content for legal sections, emitting one item per section and drawing each
 * with LegalSectionItem.
 */
package com.example.dwkidsandroid.presentation.screens.help

import androidx.compose.foundation.lazy.LazyListScope

import com.example.dwkidsandroid.domain.model.content.LegalSection

internal class LegalSectionsList(
    private val sections: List<LegalSection>,
    private val onLinkClicked: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Every row gets a null content type, which matches the default when no content type is
        // given.
        val contentType = LegalSectionContentType(NullContentType, sections)
        // A null key makes each row's position its key, so rows are not tracked across reordering.
        lazyListScope.items(
            count = sections.size,
            key = null,
            contentType = contentType
        ) { index ->
            LegalSectionItem(sections, index, onLinkClicked)
        }
    }

}
