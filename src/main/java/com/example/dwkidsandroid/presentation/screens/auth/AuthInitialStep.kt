/*
 * Step state holding the two callbacks that begin sign-up or sign-in.
 */
package com.example.dwkidsandroid.presentation.screens.auth

data class AuthInitialStep(
    val startSignUp: () -> Unit,
    val startSignIn: () -> Unit
): AuthStepState()
