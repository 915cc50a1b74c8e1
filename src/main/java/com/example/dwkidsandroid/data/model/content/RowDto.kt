/*
 * Describes one content row from JSON and turns its free-form type string into a CarouselType.
 * contentType is recomputed on every read through the companion lookup, which reads the enum's
 * SerializedName annotations by reflection, so those annotations list every spelling a row may
 * use.
 */
package com.example.dwkidsandroid.data.model.content

import com.google.gson.annotations.SerializedName

data class RowDto(
    @SerializedName("headline")
    val head: String?,
    @SerializedName("order")
    val order: Int,
    @SerializedName("show_ids")
    val showIds: String?,
    @SerializedName("type")
    val type: String? = ""
) {

    /**
     * A missing (Gson leaves it null), empty or unrecognised type string falls back to NORMAL
     * instead of failing.
     */
    val contentType: CarouselType
        get() = getCarouselTypeByString(type.orEmpty()) ?: CarouselType.NORMAL

    /**
     * An entry added without a SerializedName annotation is skipped by the lookup, so no row type
     * can ever select it.
     */
    enum class CarouselType {
        @SerializedName(value = "Hero",
            alternate = ["hero"]
        )
        HERO,
        @SerializedName(value = "Characters",
            alternate = ["characters"])
        CHARACTERS,
        @SerializedName(value = "Continue",
            alternate = ["continue"])
        CONTINUE,
        @SerializedName(value = "Soon",
            alternate = ["soon"])
        /**
         * The spelling Soon, not the constant name, selects UPCOMING; a type of upcoming falls
         * back to NORMAL.
         */
        UPCOMING,
        @SerializedName(value = "CTA",
            alternate = ["cta"])
        CTA,
        @SerializedName(value = "Normal",
            alternate = ["normal"])
        NORMAL,

    }

    companion object {
        // Matches the name case-insensitively against each entry's serialized name and its alternates.
        private fun getCarouselTypeByString(name: String): CarouselType? =
            CarouselType.entries.find { entry ->
                val serializedName = entry.declaringJavaClass.getField(entry.name).getAnnotation(SerializedName::class.java)
                serializedName != null && listOf(serializedName.value, *serializedName.alternate)
                    .map { it.lowercase() }.contains(name.lowercase())
            }
    }
}
