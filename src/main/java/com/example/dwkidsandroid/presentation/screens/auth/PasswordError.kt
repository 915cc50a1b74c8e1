package com.example.dwkidsandroid.presentation.screens.auth

import com.example.dwkidsandroid.R

/**
 * A password rule that is not met. internalMessage is the rule's string resource id, shown in the
 * requirements list; externalMessage is the text shown under the field (empty: none).
 */
sealed class PasswordError(
    val internalMessage: Int,
    val externalMessage: String = ""
) {
    companion object {
        /** The rules in the order the sign-up form lists them. */
        val visualRequirements: List<PasswordError>
            get() = listOf(
                PasswordErrorMinimum(),
                PasswordErrorThreeOfFour,
                PasswordErrorLowerCase,
                PasswordErrorUpperCase,
                PasswordErrorNumeric,
                PasswordErrorSpecialChar,
            )
    }
}

data class PasswordErrorMinimum(val required: Int = 8) : PasswordError(R.string.password_rule_minimum)

object PasswordErrorThreeOfFour : PasswordError(R.string.password_rule_three_of_four)

object PasswordErrorLowerCase : PasswordError(R.string.password_rule_lower_case)

object PasswordErrorUpperCase : PasswordError(R.string.password_rule_upper_case)

object PasswordErrorNumeric : PasswordError(R.string.password_rule_numeric)

object PasswordErrorSpecialChar : PasswordError(R.string.password_rule_special_characters) {
    val required = listOf('!', '@', '#', '$', '%', '^', '&', '*', '?', '_', '-', '.')
}
