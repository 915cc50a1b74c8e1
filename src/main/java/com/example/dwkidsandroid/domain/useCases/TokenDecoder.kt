/*
 * Reads the claims of a dot-separated token by base64url-decoding its middle segment and parsing
 * that JSON into TokenPayload with Gson, returning null whenever that fails.
 */
package com.example.dwkidsandroid.domain.useCases

import com.example.dwkidsandroid.data.model.auth.TokenPayload
import com.google.gson.Gson

import javax.inject.Inject

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

import timber.log.Timber

class TokenDecoder @Inject constructor(
    private val gson: Gson
) {
    fun decode(token: String): TokenPayload? {
        // A token with no dot has no second segment, so null comes back without logging; for
        // "a.b.c" only "b" is decoded.
        return token
            .split(".")
            .getOrNull(1)?.let {
                decodeTokenPayload(it)
            }

    }

    @OptIn(ExperimentalEncodingApi::class)
    private fun decodeTokenPayload(payload: String): TokenPayload? {
        // A JWT payload is base64url, usually without padding.
        // A decode or parse error is logged and returns null rather than throwing.
        return runCatching {
            val converted = Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT_OPTIONAL)
                .decode(payload).decodeToString()
            gson.fromJson<TokenPayload>(converted, TokenPayload::class.java).also {
                // Logs the whole parsed payload at info level on every successful decode.
                Timber.i("Payload: $it")
            }
        }.onFailure { e -> Timber.e(e) }
            .getOrNull()
    }
}
