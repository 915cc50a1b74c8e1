/*
 * Request payload pairing a code, sent as login_token, with a device string.
 */
package com.example.dwkidsandroid.data.model.auth

import com.google.gson.annotations.SerializedName

data class RequestBody constructor(
    @SerializedName("login_token")
    val code: String,
    @SerializedName("device")
    val device: String
)
