package com.example.dwkidsandroid.data.model.auth

/**
 * Title, message and accept map to the parent's title, message and accept.
 */
class SignUpResponse(
    authToken: String,
    message: String?,
    messageTitle: String?,
    messageAccept: String?
): AuthResponse(authToken, messageTitle, message, messageAccept)
