/*
 * Gson-mapped reply carrying a token string and whether the account is validated.
 */
package com.example.dwkidsandroid.data.model.auth

import com.google.gson.annotations.SerializedName

data class ValidationResponse(
    @SerializedName("token")
    val token: String,

    @SerializedName("account_validated")
    val isValidated: Boolean
)
