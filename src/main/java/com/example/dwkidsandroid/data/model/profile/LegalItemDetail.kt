/*
 * Gson model for one text piece, its text and a single mark key read from "marks".
 */
package com.example.dwkidsandroid.data.model.profile

import com.google.gson.annotations.SerializedName

data class LegalItemDetail(
    @SerializedName("marks")
    val markKey: String = "",
    @SerializedName("text")
    val text: String = "",
)
