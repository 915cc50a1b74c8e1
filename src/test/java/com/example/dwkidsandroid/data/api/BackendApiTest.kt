package com.example.dwkidsandroid.data.api

import com.example.dwkidsandroid.data.model.auth.SignInRequestBody
import com.example.dwkidsandroid.data.model.auth.SignUpPurchaseRequestBody
import com.example.dwkidsandroid.data.model.auth.SignUpRequestBody
import com.example.dwkidsandroid.data.model.auth.TokenPayload
import com.example.dwkidsandroid.data.model.content.RowDto.CarouselType
import com.example.dwkidsandroid.di.NetworkModule
import com.example.dwkidsandroid.domain.useCases.TokenDecoder
import com.example.dwkidsandroid.stubs.server.BackendStandIn
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.HttpException

/** The app's own Retrofit services, built as NetworkModule builds them, against the backend stand-in. */
class BackendApiTest {
    private val backend = BackendStandIn().startForApp()
    private val module = NetworkModule()
    private val retrofit = module.provideGsonRetrofit(
        module.provideRetrofitBaseUrl(),
        module.provideBaseRetrofitBuilder(module.provideOkHttpClient(module.provideLoggingInterceptor())),
    )
    private val profileApi = module.provideProfileApiService(retrofit)
    private val contentApi = module.provideContentApiService(retrofit)
    private val decoder = TokenDecoder(Gson())

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Returns the status of the HttpException the call throws. If the call returns normally, fail
     * throws an AssertionError that is not caught, so the trailing 0 is never reached; it only
     * gives the expression its Int type. Any other exception propagates to the test.
     */
    private suspend fun httpStatus(call: suspend () -> Any?): Int =
        try { call(); fail("the call succeeded"); 0 } catch (e: HttpException) { e.code() }

    @Test
    fun accountsSignUpLogInAndProfile() = runBlocking {
        val token = profileApi.signUp(SignUpRequestBody("parent@home.test", "Secret123!", 38)).token!!
        val payload = decoder.decode(token)!!
        assertEquals("parent@home.test", payload.email)
        assertEquals(TokenPayload.PlanType.FREE, payload.planTypeState)
        // Signing up again with the same email is refused as a conflict, even with a different
        // password and age.
        assertEquals(409, httpStatus { profileApi.signUp(SignUpRequestBody("parent@home.test", "other", 40)) })

        val loggedIn = profileApi.signIn(SignInRequestBody("parent@home.test", "Secret123!")).token!!
        assertEquals(401, httpStatus { profileApi.signIn(SignInRequestBody("parent@home.test", "wrong")) })
        assertEquals("parent@home.test", profileApi.getUserProfile(loggedIn).email)
        // An HttpException only comes from a server response, so an empty token still reaches the
        // server and comes back 401.
        assertEquals(401, httpStatus { profileApi.getUserProfile("") })
    }

    @Test
    fun feedParsesWithEveryRowTypeAndMembersOnlyVideoNeedsPaidPlan() = runBlocking {
        val feed = contentApi.getShowsData()
        // Comparing sets means every CarouselType must appear in at least one row and no row's
        // type may be null; repeated types are allowed.
        assertEquals(CarouselType.entries.toSet(), feed.rows.map { it.contentType }.toSet())
        assertTrue(feed.shows.all { it.images!!.grid.url!!.startsWith(backend.baseUrl) })
        // Seasons and episode lists are nullable, so missing ones count as empty before
        // flattening.
        val episodes = feed.shows.flatMap { it.seasons.orEmpty() }.flatMap { it!!.episodes.orEmpty() }
        val membersOnly = episodes.first { it.config!!.restrictions!!.membersOnly == true }.videos!!.main!!.id!!
        val free = episodes.first { it.config!!.restrictions!!.membersOnly == false }.videos!!.main!!.id!!

        val token = profileApi.signUp(SignUpRequestBody("kid@home.test", "Secret123!", 35)).token!!
        assertTrue(contentApi.getStreamingData(token, free).streamingUrl!!.startsWith(backend.baseUrl))
        // The free account's token is refused with 403 for the members-only video, and an unknown
        // id gives 404.
        assertEquals(403, httpStatus { contentApi.getStreamingData(token, membersOnly) })
        assertEquals(404, httpStatus { contentApi.getStreamingData(token, "no-such-video") })

        val paid = profileApi.signUpCompleteWPurchase(SignUpPurchaseRequestBody(token, "account-1", "purchase-token-1")).token!!
        assertTrue(contentApi.getStreamingData(paid, membersOnly).streamingUrl!!.isNotEmpty())
        assertEquals(listOf("purchase-token-1"), backend.account("kid@home.test")!!.purchaseTokens)
    }
}
