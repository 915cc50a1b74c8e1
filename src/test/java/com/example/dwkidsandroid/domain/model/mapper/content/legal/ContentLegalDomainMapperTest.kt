/*
 * Checks that ContentLegalDomainMapper turns a legal document's typed items into a LegalItem. The
 * h1 item supplies the title wherever it sits, and the other items become typed sections. A text
 * item's children become styled spans.
 */
package com.example.dwkidsandroid.domain.model.mapper.content.legal

import com.example.dwkidsandroid.data.model.profile.LegalResponse
import com.example.dwkidsandroid.domain.model.content.LegalItem
import com.example.dwkidsandroid.domain.model.content.LegalSection.LegalSectionDetail
import com.example.dwkidsandroid.domain.model.content.LegalSection.LegalSectionDetail.LegalDetailDefault
import com.example.dwkidsandroid.domain.model.content.LegalSection.LegalSectionDetail.LegalDetailLink
import com.example.dwkidsandroid.domain.model.content.LegalSection.LegalSectionDetail.LegalDetailMarkStrong
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class ContentLegalDomainMapperTest {
    @Test
    fun h1BecomesTheTitleAndMarksBecomeLinksAndBoldText() {
        val json = """{"items":[
            {"type":"h2","value":"Your data"},
            {"type":"h1","value":"Privacy Policy"},
            {"type":"normal","value":"Read more here. Really.","items":[{
                "children":[{"text":"Read more "},{"marks":"k1","text":"here"},{"marks":"strong","text":"Really."}],
                "markDefs":[{"_key":"k1","href":"https://example.org/more"}]}]}
        ]}"""
        val response = Gson().fromJson(json, LegalResponse::class.java)

        // The h1 comes second in the list but is still taken as the title and left out of the
        // sections.
        val item = ContentLegalDomainMapper().toLegalItem(response.items)

        assertEquals("Privacy Policy", item.title)
        assertEquals(listOf(LegalItem.Type.SECONDARY_TITTLE, LegalItem.Type.TEXT), item.sections.map { it.type })
        // Spans follow the children's order. No marks gives default text, a mark matching a
        // markDefs _key becomes a link to that entry's href, and "strong" becomes bold.
        assertEquals(
            listOf(
                LegalSectionDetail("Read more ", LegalDetailDefault),
                LegalSectionDetail("here", LegalDetailLink("https://example.org/more")),
                LegalSectionDetail("Really.", LegalDetailMarkStrong),
            ),
            item.sections[1].details
        )
    }
}
