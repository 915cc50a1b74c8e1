/*
 * Holds a person's address, name, phone and birth date; every field has a default, so
 * PersonalInfo() needs no arguments.
 */
package com.example.dwkidsandroid.domain.model.profile

import java.util.Date

data class PersonalInfo(
    val address: String = "",
    val state: String = "",
    val city: String = "",
    val zip: Int? = null,
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val birthDate: Date? = null,
)
