/*
 * Sealed base for email errors, each carrying an internal message and optional external text.
 */
package com.example.dwkidsandroid.presentation.screens.auth

sealed class EmailError(
    val internalMessage: Int,
    val externalMessage: String = ""
)
