package com.example.dwkidsandroid.data.network

import com.google.gson.annotations.SerializedName

/**
 * The error body the server sends; a body that is no JSON is kept whole as the message.
 */
data class GenericErrorResponse(
    @SerializedName("message")
    val message: String?
)
