package com.example.dwkidsandroid.data.network

/**
 * An HTTP error whose message is the server's own text.
 */
class InvalidResponseException(
    val errorResponse: GenericErrorResponse
) : Exception(errorResponse.message)
