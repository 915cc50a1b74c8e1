package com.example.dwkidsandroid.presentation.navigation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A shared ViewModel that can be used to share data between different screens.
 *
 * Usage:
 * 1. Inject this ViewModel into any composable or ViewModel within the same activity
 * 2. Call shareData() to store data that should be available to other screens
 * 3. Call getSharedData() to retrieve data shared from other screens
 *
 */
@HiltViewModel
class SharedViewModel @Inject constructor() : ViewModel() {

    // Generic data map to store various types of shared data
    private val _sharedData = MutableStateFlow<Map<String, Any?>>(emptyMap())
    /**
     * Read-only view; collectors get a new map each time a key is written with a different value.
     */
    val sharedData: StateFlow<Map<String, Any?>> = _sharedData.asStateFlow()

    /**
     * Share data with other screens
     * @param key Unique identifier for the data
     * @param data The data to share (can be any object)
     */
    fun <T> shareData(key: String, data: T) {
        // Copies the map and assigns a new one, because mutating in place would not trigger a
        // StateFlow emission. Writing an equal value to an existing key emits nothing.
        _sharedData.value = _sharedData.value.toMutableMap().apply {
            put(key, data)
        }
    }

    /**
     * Share multiple pieces of data at once
     * @param data Pairs of key and value to share
     */
    fun <T> shareData(vararg data: Pair<String, T>) {
        // Each pair is written on its own, so collectors may see partial updates. With duplicate
        // keys, the last pair wins.
        data.forEach { (key, value) ->
            shareData(key, value)
        }
    }

    /**
     * Retrieve shared data by key
     * @param key The key used when sharing the data
     * @return The shared data cast to the expected type, or null if not found
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getSharedData(key: String): T? {
        // T is erased, so this cast never fails here. A wrong type surfaces at the caller's use
        // site. A missing key or a stored null both give null.
        return _sharedData.value[key] as? T
    }
}
