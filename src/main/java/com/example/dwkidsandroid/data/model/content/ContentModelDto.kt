/*
 * Top-level content payload holding lists of rows and shows plus an optional data version string.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

/**
 * The shows field is a var, so it can be reassigned after parsing.
 */
data class ContentModelDto(
    @SerializedName("dataversion") val dataversion: String?,
    @SerializedName("rows") val rows: List<RowDto>,
    @SerializedName("shows") var shows: List<ShowDto>
)
