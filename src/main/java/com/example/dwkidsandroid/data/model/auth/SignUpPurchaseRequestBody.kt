/*
 * Request payload tying a token to a purchase through the uuid and external_subscription_id keys,
 * with defaults filling age_gate_pass as true and data as a nested object.
 */
package com.example.dwkidsandroid.data.model.auth

import com.google.gson.annotations.SerializedName

data class SignUpPurchaseRequestBody constructor(
    @SerializedName("token")
    val token: String,
    @SerializedName("uuid")
    val purchaseAccountId: String,
    @SerializedName("external_subscription_id")
    val purchaseTokenOrId: String,
    @SerializedName("age_gate_pass")
    val ageGatePassed: Boolean = true,
    @SerializedName("data")
    val data: PurchasePayloadExtra = PurchasePayloadExtra()
) {
    /**
     * Nested data object that serializes as key "value" unless another key is given.
     */
    data class PurchasePayloadExtra constructor(
        @SerializedName("key")
        val key: String = "value"
    )
}
