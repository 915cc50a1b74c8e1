/*
 * Sign-in response passing messageTitle and messageAccept through as the parent's title and
 * accept.
 */
package com.example.dwkidsandroid.data.model.auth

class SignInResponse(
    authToken: String, message: String?, messageTitle: String?, messageAccept: String?
): AuthResponse(authToken, messageTitle, message, messageAccept)
