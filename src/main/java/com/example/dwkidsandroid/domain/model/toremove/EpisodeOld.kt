/*
 * Describes an episode decoded by Gson from JSON, where each SerializedName maps a snake_case key
 * such as mux_asset_id onto a camelCase property.
 */
package com.example.dwkidsandroid.domain.model.toremove

import com.google.gson.annotations.SerializedName

/**
 * ReplaceWith lets the IDE offer Episode as the substitute wherever this type is used.
 */
@Deprecated("New model is created", ReplaceWith("data class Episode()"))
data class EpisodeOld(
    @SerializedName("definition") val definition: String,
    @SerializedName("description") val description: String,
    @SerializedName("duration") val duration: Int,
    @SerializedName("id") val id: String,
    @SerializedName("mux_asset_id") val muxAssetId: String,
    @SerializedName("rating") val rating: String,
    @SerializedName("release_date") val releaseDate: String,
    @SerializedName("required_subscription_plan") val requiredSubscriptionPlan: String,
    @SerializedName("title") val title: String
)
