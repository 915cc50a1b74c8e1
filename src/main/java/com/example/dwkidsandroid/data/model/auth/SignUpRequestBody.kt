/*
 * Sign-up request payload serializing email, password and an integer age under same-named JSON
 * keys.
 */
package com.example.dwkidsandroid.data.model.auth

import com.google.gson.annotations.SerializedName

data class SignUpRequestBody constructor(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("age")
    val age: Int
)
