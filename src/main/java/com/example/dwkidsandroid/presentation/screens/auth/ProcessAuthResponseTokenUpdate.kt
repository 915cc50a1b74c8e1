/*
 * Suspending AuthViewModel extension that stores the response token as a TokenAccessDWPlus token,
 * then calls next with true.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.data.model.auth.AuthResponse
import com.example.dwkidsandroid.data.model.auth.TokenAccessDWPlus

internal suspend fun AuthViewModel.updateProfileToken(
    response: AuthResponse,
    next: (Boolean) -> Unit,
) {
    // A null token is passed on as an empty string.
    profileManager.updateToken(response.token.orEmpty(), TokenAccessDWPlus)
    next.invoke(true)
}
