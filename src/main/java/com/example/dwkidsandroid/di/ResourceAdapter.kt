/*
 * Reads a JSON object into a Resource: a non-null "data" value gives Success, and anything else
 * gives Error carrying "message". Serializing is not supported.
 */
package com.example.dwkidsandroid.di

import com.example.dwkidsandroid.data.network.Resource
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class ResourceAdapter<T>(
    private val dataTypeAdapter: TypeAdapter<T?>
) : TypeAdapter<Resource<T>>() {

    override fun write(out: JsonWriter, value: Resource<T>) {
        throw UnsupportedOperationException("Writing Resource<T> is not supported.")
    }

    /**
     * Keys other than data and message are skipped, and a repeated key keeps its last value. For
     * example, {"data":{...},"message":"x"} gives Success with the message ignored,
     * {"message":"x"} gives Error("x"), and {} gives Error(null). Input that is not an object
     * makes beginObject throw.
     */
    override fun read(reader: JsonReader): Resource<T>? {
        var data: T? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "data" -> {
                    if (reader.peek() != JsonToken.NULL) {
                        data = dataTypeAdapter.read(reader)
                    } else {
                        reader.nextNull()
                    }
                }

                "message" -> {
                    if (reader.peek() != JsonToken.NULL) {
                        message = reader.nextString()
                    } else {
                        reader.nextNull()
                    }
                }

                else -> {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        data?.let {
            return Resource.Success(it)
        }
        return Resource.Error(message)
    }
}
