/*
 * Email text plus an optional error; it counts as valid only when the text is non-blank and there
 * is no error.
 */
package com.example.dwkidsandroid.presentation.screens.auth

data class EmailState(
    val email: String = "",
    val error: EmailError? = null,
) {
    fun isValid() = email.isNotBlank() && error == null
}
