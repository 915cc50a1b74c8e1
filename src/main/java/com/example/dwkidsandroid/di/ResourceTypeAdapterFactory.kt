/*
 * Gson factory that hands Resource types to ResourceAdapter, which reads the data field with the
 * adapter Gson has for Resource's type argument.
 */
package com.example.dwkidsandroid.di

import com.example.dwkidsandroid.data.network.Resource
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType

class ResourceTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != Resource::class.java) {
            return null // Not a Resource<T>, let other factories handle it
        }

        // For Resource<String> this is String. A raw Resource has no type argument here, so the
        // type must be requested in parameterized form.
        val typeOfDataClass =
            (type.type as? ParameterizedType)
                ?.actualTypeArguments?.firstOrNull()

        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(typeOfDataClass)) as TypeAdapter<Any?>

        @Suppress("UNCHECKED_CAST")
        return ResourceAdapter(adapter) as TypeAdapter<T>
    }
}
