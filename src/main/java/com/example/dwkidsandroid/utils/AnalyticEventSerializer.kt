/*
 * Lets kotlinx.serialization choose a deserializer from the JSON content of an AnalyticEvent.
 */
package com.example.dwkidsandroid.utils

import com.example.dwkidsandroid.data.model.analytics.AnalyticEvent
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement

class AnalyticEventSerializer : JsonContentPolymorphicSerializer<AnalyticEvent>(
    AnalyticEvent::class) {
    /**
     * The element is never inspected, so every input, whatever its fields, goes to AnalyticEvent's
     * own generated serializer.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<AnalyticEvent> {
        return AnalyticEvent.serializer()
    }
}
