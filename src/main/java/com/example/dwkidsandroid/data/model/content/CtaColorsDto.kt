/*
 * Gson model of start and end color strings; either is null when the JSON omits it.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class CtaColorsDto(
    @SerializedName("start")
    val start: String?,
    @SerializedName("end")
    val end: String?
)
