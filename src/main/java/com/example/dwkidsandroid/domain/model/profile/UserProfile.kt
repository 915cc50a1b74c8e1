/*
 * Holds a user's profile as an immutable value: an auth token with a validation flag, account
 * identifiers, display fields, and personal and subscription details that may be null.
 */
package com.example.dwkidsandroid.domain.model.profile

/**
 * Domain model for user profile data
 */
data class UserProfile(
    val token: String,
    val tokenValidated: Boolean = false,
    val recurly: String,
    val avatarUrl: String = "",
    val username: String = "",
    val email: String,
    val personalInfo: PersonalInfo?,
    val planType: String = "",
    val subscription: SubscriptionInfo?
) {
    companion object {
        /**
         * Because this is a getter, each read builds a new empty profile, but the data class
         * compares by field values, so == against NONE still matches.
         */
        val NONE: UserProfile
            get() = UserProfile(
                    token = "",
                    tokenValidated = false,
                    recurly = "",
                    avatarUrl = "",
                    username = "",
                    email = "",
                    personalInfo = null,
                    planType = "",
            subscription = null
        )
    }
}
