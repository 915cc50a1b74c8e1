/*
 * The three top-level stages of the auth screens: initial, payment and age gate.
 */
package com.example.dwkidsandroid.presentation.screens.auth

enum class AuthMainStates {
    Initial,
    Payment,
    AgeGate,
}
