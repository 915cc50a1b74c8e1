/*
 * Policy requiring validation with interval and timeout both set to 1.
 */
package com.example.dwkidsandroid.data.model.auth

object TokenAccessPurchased : TokenAccess(
    true, 1, 1
)
