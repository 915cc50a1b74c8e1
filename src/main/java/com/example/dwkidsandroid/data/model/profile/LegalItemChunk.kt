/*
 * Gson model for one block of legal text, holding its text pieces from "children" and mark
 * definitions from "markDefs", both empty by default.
 */
package com.example.dwkidsandroid.data.model.profile

import com.google.gson.annotations.SerializedName

data class LegalItemChunk(
    @SerializedName("children")
    val details: List<LegalItemDetail> = emptyList(),
    @SerializedName("markDefs")
    val marks: List<MarkDef> = emptyList(),
)
