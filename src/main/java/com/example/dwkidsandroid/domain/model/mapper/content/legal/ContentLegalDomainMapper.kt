/*
 * Builds one LegalItem from a list of legal response items. Each item becomes a LegalSection whose
 * type comes from its tag and whose details are flattened from its chunks. Each detail is styled
 * by looking up its mark key among the marks of its own chunk. The first title section supplies
 * the title text, and all title sections are left out of the returned list.
 */
package com.example.dwkidsandroid.domain.model.mapper.content.legal

import com.example.dwkidsandroid.data.model.profile.LegalResponse
import com.example.dwkidsandroid.domain.model.content.LegalItem
import com.example.dwkidsandroid.domain.model.content.LegalSection
import com.example.dwkidsandroid.domain.model.content.LegalSection.LegalSectionDetail
import com.example.dwkidsandroid.domain.model.content.LegalSection.LegalSectionDetail.LegalDetailDefault
import com.example.dwkidsandroid.domain.model.content.LegalSection.LegalSectionDetail.LegalDetailLink
import com.example.dwkidsandroid.domain.model.content.LegalSection.LegalSectionDetail.LegalDetailMarkStrong
import javax.inject.Inject
import timber.log.Timber

class ContentLegalDomainMapper @Inject constructor() {
    fun toLegalItem(src: List<LegalResponse.LegalItem>): LegalItem {
        val sections = src.map {
            LegalSection(
                it.type.toDomainLegalSection(),
                it.value,
                it.chunks?.flatMap { chunk ->
                    chunk.details.map { detail ->
                        val mark = chunk.marks.find { it.key == detail.markKey }
                        // Checked in order: an empty key gives default. A matching mark gives a
                        // link if it has one, else default. With no matching mark, the key
                        // "strong" gives strong, and anything else gives default. Example: key
                        // "strong" with a mark keyed "strong" but an empty link yields default,
                        // not strong.
                        val detailMark =
                            if (detail.markKey.isEmpty()) LegalDetailDefault
                            else if (mark != null) {
                                if (mark.link.isNotEmpty()) LegalDetailLink(mark.link)
                                else {
                                    Timber.d("Unsupported mark: $mark")
                                    LegalDetailDefault
                                }
                            } else if (detail.markKey == "strong") LegalDetailMarkStrong
                            else {
                                Timber.d("Unsupported detail: $detail")
                                LegalDetailDefault
                            }
                        LegalSectionDetail(detail.text, detailMark)
                    }
                } ?: listOf()
            )
        }
        // With no title section the title is empty. With two, the first wins, and both are still
        // dropped below.
        val title = sections.find { it.type == LegalItem.Type.TITLE }?.fullText ?: ""
        if (sections.count { it.type == LegalItem.Type.TITLE } != 1) Timber.w("There're less/more than 1 primary title for legal section!")
        return LegalItem(
            title,
            sections.filter { it.type != LegalItem.Type.TITLE },
        )
    }

    companion object {
        /**
         * Only "H1"/"h1" and "H2"/"h2" match, so a tag such as "h3" maps to TEXT.
         */
        private fun String.toDomainLegalSection(): LegalItem.Type {
            return when (this) {
                "H1", "h1" -> LegalItem.Type.TITLE
                "H2", "h2" -> LegalItem.Type.SECONDARY_TITTLE
                else -> LegalItem.Type.TEXT
            }
        }
    }
}
