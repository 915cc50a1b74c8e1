package com.example.dwkidsandroid.presentation.components

/**
 * Lambda class for AuthForm onExit callback
 */
class AuthFormOnExitLambda(
    private val onExit: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(buttonName: String) {
        // Forwards the button name unchanged to the wrapped onExit callback.
        onExit(buttonName)
    }
}
