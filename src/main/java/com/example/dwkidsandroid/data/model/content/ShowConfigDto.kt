/*
 * Per-show settings parsed from JSON; releaseDate stays an unparsed string and the nested objects
 * may be null.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class ShowConfigDto(
    @SerializedName("attributes")
    val attributes: AttributesDto?,
    @SerializedName("cta_colors")
    val ctaColors: CtaColorsDto?,
    @SerializedName("release_date")
    val releaseDate: String
)
