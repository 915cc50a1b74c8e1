/*
 * Holds typed DataStore preference keys. Each key is stored under its name string, so renaming one
 * leaves values saved under the old name unread.
 */
package com.example.dwkidsandroid.data.local.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

object ConstantsDataStore {
    val IS_SIGN_UP_BANNER_VISIBLE = booleanPreferencesKey("IS_SIGN_UP_BANNER_VISIBLE")
    val AGE_TRY_TIMES_INT_KEY = intPreferencesKey("AGE_TRY_TIMES_INT_KEY")
    val AGE_LOCKED_TIMEOUT = longPreferencesKey("AGE_LOCKED_TIMEOUT")
}
