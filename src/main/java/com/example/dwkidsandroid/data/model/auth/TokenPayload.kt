/*
 * Token claims read from the exp, Email, Plan and Type keys; Plan defaults to an empty string and
 * Type may be null.
 */
package com.example.dwkidsandroid.data.model.auth

import com.google.gson.annotations.SerializedName

data class TokenPayload constructor(
    @SerializedName("exp")
    val expirationMillis: Long,
    @SerializedName("Email")
    val email: String,
    @SerializedName("Plan")
    val planType: String = "",
    @SerializedName("Type")
    val type: Type?
) {
    /**
     * Only lowercase "free" maps to FREE; any other value, "Free" included, gives null, never
     * UNKNOWN.
     */
    val planTypeState: PlanType?
        get() = if (planType == "free") PlanType.FREE else null

    enum class PlanType {
        FREE, UNKNOWN
    }

    enum class Type {
        @SerializedName("full")
        FULL,
        /**
         * Gson reads tmp or any alternate as TEMPORARY.
         */
        @SerializedName("tmp", alternate = ["TMP", "TEMPORARY", "temporary", "temp", "TEMP"])
        TEMPORARY,
    }
}
