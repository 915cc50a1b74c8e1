/*
 * Drives ProfileRepository over a real Retrofit ProfileApiService pointed at a MockWebServer, to
 * show how HTTP outcomes turn into the Result each flow emits. The server answers queued responses
 * in the order they were enqueued. The four calls below must therefore run in the same order as
 * the four responses.
 */
package com.example.dwkidsandroid.data.repository

import com.example.dwkidsandroid.data.api.ProfileApiService
import com.example.dwkidsandroid.data.network.InvalidResponseException
import com.example.dwkidsandroid.data.source.remote.ProfileDataSourceImpl
import com.google.gson.Gson
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ProfileRepositoryTest {
    private val server = MockWebServer()
    private val repository = ProfileRepository(
        ProfileDataSourceImpl(
            Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
                .build().create(ProfileApiService::class.java)
        ),
        Gson()
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun serverErrorsBecomeFailuresCarryingTheServersMessage() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(200).setBody("{}"))
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"message":"No account for that email"}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("Service down"))
        server.enqueue(MockResponse().setResponseCode(401))

        // single() also requires the flow to emit exactly one Result.
        assertTrue(repository.forgotPassword("kid@x.io").single().isSuccess)
        // takeRequest returns the oldest recorded request, which here is the call just made, so
        // this reads its JSON body.
        assertEquals("""{"email":"kid@x.io"}""", server.takeRequest().body.readUtf8())

        val unknown = repository.forgotPassword("nobody@x.io").single().exceptionOrNull()
        // A JSON error body with a message field yields an InvalidResponseException carrying that
        // message.
        assertTrue(unknown is InvalidResponseException)
        assertEquals("No account for that email", unknown?.message)
        // A 500 with a plain-text body uses the raw text as the failure message.
        assertEquals("Service down", repository.forgotPassword("a@x.io").single().exceptionOrNull()?.message)
        // With no body there is no server text, and the HTTP error itself is the failure.
        assertTrue(repository.getUserProfile("gone").single().exceptionOrNull() is HttpException)
    }
}
