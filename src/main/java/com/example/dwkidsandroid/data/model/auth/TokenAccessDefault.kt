/*
 * Policy with validation off and Int.MAX_VALUE for both interval and timeout.
 */
package com.example.dwkidsandroid.data.model.auth

object TokenAccessDefault : TokenAccess(
    false,
    Int.MAX_VALUE,
    Int.MAX_VALUE
)
