/*
 * Login request payload sending one email under the email_address key.
 */
package com.example.dwkidsandroid.data.model.auth

import com.google.gson.annotations.SerializedName

data class LoginRequestBody constructor(
    @SerializedName("email_address")
    val emailAddress: String
)
