/*
 * Shared base for the sign-in, sign-up and purchase auth responses, holding the token plus
 * optional dialog text.
 */
package com.example.dwkidsandroid.data.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Built only through subclasses; Gson reads the message key into message.
 */
sealed class AuthResponse protected constructor(
    @SerializedName("token") val token: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("accept") val accept: String?
) {
    /**
     * Null when either title or message is null or empty; a missing accept becomes "", so title
     * "Hi", message "Done", accept null yields Extra("Hi", "Done", "").
     */
    val extra: Extra?
        get() = if (message.isNullOrEmpty() || title.isNullOrEmpty()) null
        else Extra(title, message, accept ?: "")

    data class Extra(
        val title: String,
        val message: String,
        val accept: String
    )
}
