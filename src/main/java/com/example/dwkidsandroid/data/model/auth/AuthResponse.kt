package com.example.dwkidsandroid.data.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Built only through subclasses; Gson reads the message key into mess.
 */
sealed class AuthResponse protected constructor(
    @SerializedName("token") val token: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val mess: String?,
    @SerializedName("accept") val accept: String?
) {
    /**
     * Null unless both title and message are non-empty; a missing accept becomes an empty string.
     */
    val extra: Extra?
        get() = if (mess.isNullOrEmpty() || title.isNullOrEmpty()) null
        else Extra(title, mess, accept ?: "")

    data class Extra(
        val title: String,
        val message: String,
        val accept: String
    )
}
