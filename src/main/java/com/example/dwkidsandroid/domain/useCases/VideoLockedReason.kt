/*
 * Sealed root for why a video is locked, extended by AuthorizedOnly and PremiumOnly.
 */
package com.example.dwkidsandroid.domain.useCases

sealed class VideoLockedReason
