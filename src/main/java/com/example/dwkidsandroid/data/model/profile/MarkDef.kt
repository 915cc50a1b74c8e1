/*
 * Gson model of a mark definition: the key text pieces refer to, a link target and a blank flag,
 * with empty or false defaults.
 */
package com.example.dwkidsandroid.data.model.profile

import com.google.gson.annotations.SerializedName

data class MarkDef(
    @SerializedName("blank")
    val isBlank: Boolean = false,
    @SerializedName("href")
    val link: String = "",
    @SerializedName("_key")
    val key: String = "",
) {
    companion object {
        const val MARK_STRONG = "strong"
    }
}
