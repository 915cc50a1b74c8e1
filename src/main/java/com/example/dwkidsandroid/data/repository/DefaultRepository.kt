package com.example.dwkidsandroid.data.repository

import com.example.dwkidsandroid.data.network.GenericErrorResponse
import com.example.dwkidsandroid.data.network.InvalidResponseException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import retrofit2.HttpException

abstract class DefaultRepository(private val gson: Gson) {

    /**
     * Resolves the error and converts it to an error specific of our design,
     * in the case of a network error
     */
    protected fun <T> Flow<Result<T>>.catchResponse(): Flow<Result<T>> {
        // catch only sees errors from the upstream flow block, not errors thrown by the collector.
        return this.catch { error ->
            // try to parse any error sent from the server
            if (error is HttpException) {
                val body = error.response()?.errorBody()
                // The OkHttp body can be read with string() only once, so it is read here a single
                // time and reused. An empty body counts as no body.
                val serverError = body?.string()?.takeIf { it.isNotBlank() }?.let {
                    // instantiate a new error response
                    try {
                        InvalidResponseException(
                            gson.fromJson(
                                it,
                                GenericErrorResponse::class.java
                            )
                        )
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        // A body that is not valid JSON is kept as raw text in the error, so the
                        // server message is not lost.
                        InvalidResponseException(GenericErrorResponse(it))
                    }
                }

                // With no response or no body, the original HttpException is emitted instead.
                val throwable = serverError ?: error

                return@catch emit(Result.failure(throwable))
            }

            // network errors become a failure result, anything else is rethrown
            if (error is UnknownHostException || error is SocketTimeoutException) {
                emit(Result.failure(error))
            } else {
                // Rethrown errors end the flow and reach the collector unchanged.
                throw error
            }
        }
    }

    @JvmName("catchResponseOf")
    protected fun <T> catchResponse(flow: Flow<Result<T>>): Flow<Result<T>> = flow.catchResponse()

    /**
     * Converts the response to a result
     */
    protected suspend fun <T> FlowCollector<Result<T>>.emitSuccess(data: T) {
        emit(Result.success(data))
    }

    /**
     * Converts the response to a result (with no value)
     */
    protected suspend fun FlowCollector<Result<Unit>>.emitSuccess() {
        // For calls with nothing to return, emits Result.success(Unit).
        emitSuccess(Unit)
    }
}
