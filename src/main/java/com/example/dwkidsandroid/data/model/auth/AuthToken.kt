/*
 * Wraps a single token string mapped to the auth_token JSON key.
 */
package com.example.dwkidsandroid.data.model.auth

import com.google.gson.annotations.SerializedName

data class AuthToken(
    @SerializedName("auth_token")
    val authToken: String
)
