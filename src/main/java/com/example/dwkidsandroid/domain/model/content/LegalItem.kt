/*
 * A titled legal text built from LegalSection entries; Type lists the entry kinds.
 */
package com.example.dwkidsandroid.domain.model.content

data class LegalItem(
    val title: String = "",
    val sections: List<LegalSection>,
) {

    enum class Type {
        TITLE,
        SECONDARY_TITTLE,
        TEXT,
    }
}
