/*
 * Holds a set of display texts as parsed by Gson, mapping snake_case JSON keys such as
 * cta_headline onto camelCase properties.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

/**
 * All eight fields are non-null Strings; facts is typed as a single String, not a list.
 */
data class ShowStringsDto(
    @SerializedName("cta_headline")
    val ctaHeadline: String,

    @SerializedName("cta_subheadline")
    val ctaSubheadline: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("facts")
    val facts: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("short_description")
    val shortDescription: String,

    @SerializedName("soon_headline")
    val soonHeadline: String,

    @SerializedName("soon_subheadline")
    val soonSubheadline: String
)
