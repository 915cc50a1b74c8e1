package com.example.dwkidsandroid.presentation.screens.auth

/** The password typed so far and the rules it breaks. */
data class PasswordState(
    val password: String = "",
    val errors: List<PasswordError> = emptyList(),
) {
    /** The length and three-of-four rules must hold; the single categories are only its parts. */
    fun isValid() = password.isNotEmpty() &&
            errors.none { it is PasswordErrorMinimum || it is PasswordErrorThreeOfFour }

    companion object {
        /** Checks [password] against every rule of [PasswordError.visualRequirements]. */
        fun of(password: String): PasswordState {
            val missing = listOfNotNull(
                PasswordErrorLowerCase.takeIf { password.none { it.isLowerCase() } },
                PasswordErrorUpperCase.takeIf { password.none { it.isUpperCase() } },
                PasswordErrorNumeric.takeIf { password.none { it.isDigit() } },
                PasswordErrorSpecialChar.takeIf { password.none { it in PasswordErrorSpecialChar.required } },
            )
            val minimum = PasswordErrorMinimum()
            return PasswordState(
                password,
                listOfNotNull(
                    minimum.takeIf { password.length < it.required },
                    PasswordErrorThreeOfFour.takeIf { missing.size > 1 },
                ) + missing
            )
        }
    }
}
