/*
 * Sealed root of analytics payloads, encoded through AnalyticEventSerializer instead of the
 * default sealed serializer.
 */
package com.example.dwkidsandroid.data.model.analytics

import com.example.dwkidsandroid.utils.AnalyticEventSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AnalyticEventSerializer::class)
sealed class AnalyticEvent
