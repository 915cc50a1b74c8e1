/*
 * Holds a set of image variants as parsed by Gson, each property taking its JSON key from
 * @SerializedName, so renaming a Kotlin property leaves parsing unchanged.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

/**
 * Seven variants, including every cta and heropad one and gridWeb, are nullable and need null
 * checks, while grid, gridCharacter, herophone, logo and soon are typed non-null.
 */
data class ShowImagesDto(
    @SerializedName("cta")
    val cta: ImageUrlDto?,

    @SerializedName("cta_duo")
    val ctaDuo: ImageUrlDto?,

    @SerializedName("cta_left")
    val ctaLeft: ImageUrlDto?,

    @SerializedName("cta_right")
    val ctaRight: ImageUrlDto?,

    @SerializedName("grid")
    val grid: ImageUrlDto,

    @SerializedName("grid_character")
    val gridCharacter: ImageUrlDto,

    @SerializedName("grid_web")
    val gridWeb: ImageUrlDto?,

    @SerializedName("heropad")
    val heropad: ImageUrlDto?,

    @SerializedName("heropad_hr")
    val heropadHr: ImageUrlDto?,

    @SerializedName("herophone")
    val herophone: ImageUrlDto,

    @SerializedName("logo")
    val logo: ImageUrlDto,

    @SerializedName("soon")
    val soon: ImageUrlDto
)
