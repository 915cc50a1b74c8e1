/*
 * Holds one show's content as an immutable domain value: text for its description and
 * call-to-action, its rating and release date, nested characters, seasons and colors, and image
 * and video URL strings.
 */
package com.example.dwkidsandroid.domain.model.content

/**
 * Every property is non-null and has no default, so code building a Show must supply each field;
 * rating and releaseDate stay plain strings, not parsed types.
 */
data class Show(
    val showId: String,
    val characters: List<Character>,
    val seasons: List<Season>,
    val rating: String,
    val ctaColors: CtaColors,
    val releaseDate: String,
    val ctaHeadline: String,
    val ctaSubheadline: String,
    val description: String,
    val facts: String,
    val name: String,
    val shortDescription: String,
    val soonHeadline: String,
    val soonSubheadline: String,

    // Ссылки на видео и изображения
    val ctaImageUrl: String,
    val ctaDuoImageUrl: String,
    val ctaLeftImageUrl: String,
    val ctaRightImageUrl: String,
    val gridImageUrl: String,
    val gridCharacterImageUrl: String,
    val gridWebImageUrl: String,
    val heropadImageUrl: String,
    val heropadHrImageUrl: String,
    val herophoneImageUrl: String,
    val logoImageUrl: String,
    val soonImageUrl: String,
    val mainVideoUrl: String,
    val previewVideoUrl: String
)
