/*
 * Purchase auth response whose title is null, so extra is always null.
 */
package com.example.dwkidsandroid.data.model.auth

class PurchaseResponse(authToken: String, message: String?): AuthResponse(authToken, null, message, null)
