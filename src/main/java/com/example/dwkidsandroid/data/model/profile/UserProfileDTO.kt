/*
 * Holds a user's profile as Gson reads it from JSON, with each property bound to the snake_case
 * key named in its SerializedName annotation.
 */
package com.example.dwkidsandroid.data.model.profile

import com.google.gson.annotations.SerializedName

/**
 * Only email and idRecurly are declared non-null, and zip is the one field typed Int? rather than
 * String.
 */
data class UserProfileDTO(
    @SerializedName("address")
    val address: String?,
    @SerializedName("birthdate")
    val birthdate: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("email")
    val email: String,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("plan")
    val plan: String?,
    @SerializedName("recurly_id")
    val idRecurly: String,
    @SerializedName("state")
    val state: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("zip")
    val zip: Int?
)
