/*
 * Request body with a single email, which Gson serializes as "email".
 */
package com.example.dwkidsandroid.data.model.profile

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequestBody constructor(
    @SerializedName("email")
    val email: String
)
