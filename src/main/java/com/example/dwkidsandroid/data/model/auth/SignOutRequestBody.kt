/*
 * Gson body holding a single token under the JSON key "token".
 */
package com.example.dwkidsandroid.data.model.auth

import com.google.gson.annotations.SerializedName

data class SignOutRequestBody constructor(
    @SerializedName("token")
    val token: String
)
