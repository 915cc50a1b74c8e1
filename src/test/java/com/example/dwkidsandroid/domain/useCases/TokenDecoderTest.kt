package com.example.dwkidsandroid.domain.useCases

import com.example.dwkidsandroid.data.model.auth.TokenPayload
import com.google.gson.Gson
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Builds a token as a server signs it: base64url segments without padding. */
fun jwt(payloadJson: String): String =
    "eyJhbGciOiJIUzI1NiJ9." +
        Base64.getUrlEncoder().withoutPadding().encodeToString(payloadJson.toByteArray()) + ".sig"

class TokenDecoderTest {
    private val decoder = TokenDecoder(Gson())

    @Test
    fun decodesABase64UrlPayloadWithoutPaddingAndRejectsNonTokens() {
        // "kid??>" puts a '-' into the base64url text and the payload needs padding.
        val payload = decoder.decode(jwt("""{"exp":1,"Email":"kid??>@x.io","Plan":"free","Type":"tmp"}"""))!!
        assertEquals("kid??>@x.io", payload.email)
        assertEquals(TokenPayload.PlanType.FREE, payload.planTypeState)
        assertEquals(TokenPayload.Type.TEMPORARY, payload.type)

        assertNull(decoder.decode("no-dots"))
        assertNull(decoder.decode("a.%%%.c"))
    }
}
