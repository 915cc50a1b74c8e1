/*
 * Carries two nullable access flags from JSON; a missing key leaves its flag null rather than
 * false.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class RestrictionsDto(
    @SerializedName("highest_environment")
    val highestEnvironment: Boolean?,
    @SerializedName("members_only")
    val membersOnly: Boolean?
)
