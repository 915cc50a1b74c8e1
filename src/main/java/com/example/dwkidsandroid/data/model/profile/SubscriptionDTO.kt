/*
 * Gson model of a subscription record; every field, dates included, is a nullable raw string, so
 * callers must null-check and parse them.
 */
package com.example.dwkidsandroid.data.model.profile

import com.google.gson.annotations.SerializedName

data class SubscriptionDTO(
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("plan")
    val planType: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("subscription_id")
    val id: String?,
)
