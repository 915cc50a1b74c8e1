/*
 * Gson body with email and password, serialized under those exact JSON keys.
 */
package com.example.dwkidsandroid.data.model.auth

import com.google.gson.annotations.SerializedName

data class SignInRequestBody constructor(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
)
