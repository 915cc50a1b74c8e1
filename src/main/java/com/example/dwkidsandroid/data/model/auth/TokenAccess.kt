/*
 * Sealed base describing a token validation policy; each shown subclass is a singleton.
 */
package com.example.dwkidsandroid.data.model.auth

sealed class TokenAccess protected constructor(
    val validationRequired: Boolean,
    val validationIntervalMinutes: Int,
    val validationTimeoutHours: Int
)
