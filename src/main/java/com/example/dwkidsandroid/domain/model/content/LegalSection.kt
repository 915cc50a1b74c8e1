/*
 * Holds one legal section of a LegalItem type: its full text plus detail fragments, each tagged
 * with a display mark.
 */
package com.example.dwkidsandroid.domain.model.content

data class LegalSection(
    val type: LegalItem.Type,
    val fullText: String,
    val details: List<LegalSectionDetail>,
) {
    data class LegalSectionDetail(
        val text: String,
        val type: LegalDetailMark = LegalDetailDefault,
    ) {
        sealed class LegalDetailMark

        object LegalDetailMarkStrong : LegalDetailMark()
        object LegalDetailDefault: LegalDetailMark()
        /**
         * Only this mark carries data, which is the link target.
         */
        data class LegalDetailLink(val link: String): LegalDetailMark()
    }
}
