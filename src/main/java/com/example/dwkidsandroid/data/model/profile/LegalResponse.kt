/*
 * Gson root of the legal content response, a list of items each carrying a type, a value string
 * and optional nested chunks.
 */
package com.example.dwkidsandroid.data.model.profile

import com.google.gson.annotations.SerializedName

data class LegalResponse(
    @SerializedName("items")
    val items: List<LegalItem> = emptyList()
) {
    /**
     * chunks is nullable, so callers must handle a JSON null as well as an empty list.
     */
    data class LegalItem(
        @SerializedName("items")
        val chunks: List<LegalItemChunk>? = emptyList(),
        @SerializedName("type")
        val type: String = "",
        @SerializedName("value")
        val value: String = ""
    )
}
