/*
 * Stores and reads Long values by key in one private preferences file named VideoProgress; every
 * instance opens that same file.
 */
package com.example.dwkidsandroid.utils

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

class SharedPreferencesManager @Inject constructor(
    context: Context
) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("VideoProgress", Context.MODE_PRIVATE)

    // Save a Long to SharedPreferences
    fun putLongToSharedPreferences(key: String, value: Long) {
        val editor = sharedPreferences.edit()
        // apply() updates memory at once and disk in the background, so an immediate read sees the
        // value, but a process crash may lose it.
        editor.putLong(key, value).apply()
    }

    /**
     * Returns defaultValue (0 unless given) for an absent key; a key stored as another type throws
     * ClassCastException.
     */
    fun getLongFromSharedPreferences(key: String, defaultValue: Long = 0L): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

}
