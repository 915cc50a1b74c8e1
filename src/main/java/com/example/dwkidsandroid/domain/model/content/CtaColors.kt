package com.example.dwkidsandroid.domain.model.content

/**
 * Hex colours (no leading #) of a show's CTA gradient.
 */
data class CtaColors(
    val start: String,
    val end: String
)
