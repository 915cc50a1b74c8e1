/*
 * Success holds the data; Error, typed Nothing, fits every Resource<T>.
 */
package com.example.dwkidsandroid.data.network

sealed class Resource<out T> {
    data class Success<T>(val data: T) : Resource<T>()
    data class Error(val message: String?) : Resource<Nothing>()
}
