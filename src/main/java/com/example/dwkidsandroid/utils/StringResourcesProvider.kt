/*
 * Resolves string resources through the application Context, so singletons can read text without
 * holding an Activity.
 */
package com.example.dwkidsandroid.utils

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StringResourcesProvider @Inject constructor(@ApplicationContext private val context: Context){
    /**
     * Throws Resources.NotFoundException when the id has no string resource.
     */
    fun getString(stringResId: Int): String {
        return context.getString(stringResId)
    }
}
