/*
 * Checks ProfileManager.isUserEligibleToWatch for a logged-out user and then for the free and
 * monthly plans. The plan comes only from a token the test builds. The manager uses a real
 * DataStore on a SupervisorJob scope and a Retrofit service whose server answers 401 to
 * everything.
 */
package com.example.dwkidsandroid.domain.useCases

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.example.dwkidsandroid.data.api.ProfileApiService
import com.example.dwkidsandroid.data.local.datastore.PreferencesDataStore
import com.example.dwkidsandroid.data.repository.PreferencesRepositoryImpl
import com.example.dwkidsandroid.data.repository.ProfileRepository
import com.example.dwkidsandroid.data.source.local.PreferencesLocalDataSource
import com.example.dwkidsandroid.data.source.remote.ProfileDataSourceImpl
import com.example.dwkidsandroid.domain.model.content.Episode
import com.example.dwkidsandroid.domain.model.mapper.profile.UserProfileDomainMapper
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ProfileManagerTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer().apply {
        // Profile and subscription look-ups fail, so the token alone decides the plan.
        dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setResponseCode(401)
        }
    }
    /**
     * The scope outlives runBlocking. Cancelling it in tearDown stops the manager and DataStore
     * before the server shuts down.
     */
    private val scope = CoroutineScope(SupervisorJob())

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
    }

    @Test
    fun eligibilityFollowsLoginAndPlan() = runBlocking {
        val gson = Gson()
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(ProfileApiService::class.java)
        // Deleting the new file means DataStore begins with no stored preferences.
        val store = PreferenceDataStoreFactory.create(scope = scope) { folder.newFile("user.preferences_pb").also { it.delete() } }
        val decoder = TokenDecoder(gson)
        val manager = ProfileManager(
            PreferencesRepositoryImpl(PreferencesLocalDataSource(PreferencesDataStore(store))),
            ProfileRepository(ProfileDataSourceImpl(api), gson),
            UserProfileDomainMapper(decoder), decoder, scope
        )
        val membersOnly = Episode(membersOnly = true)
        val free = Episode(membersOnly = false)

        // With no login, a members-only episode needs an account, while its trailer is Available.
        assertEquals(AuthorizedOnly, manager.isUserEligibleToWatch(membersOnly, isTrailer = false))
        assertEquals(Available, manager.isUserEligibleToWatch(membersOnly, isTrailer = true))

        // jwt, from TokenDecoderTest in the same package, wraps this payload as a three-part
        // token. Waiting for userProfile to carry the token keeps each later check from running
        // before the switch applies.
        suspend fun logIn(plan: String) {
            val token = jwt("""{"exp":1,"Email":"kid@x.io","Plan":"$plan","Type":"full"}""")
            manager.updateToken(token)
            withTimeout(5_000) { manager.userProfile.first { it.token == token } }
        }
        logIn("free")
        // On the free plan a members-only episode needs a premium plan, but a free episode plays.
        assertEquals(PremiumOnly, manager.isUserEligibleToWatch(membersOnly, isTrailer = false))
        assertEquals(Available, manager.isUserEligibleToWatch(free, isTrailer = false))

        logIn("monthly")
        // The monthly plan unlocks members-only episodes.
        assertEquals(Available, manager.isUserEligibleToWatch(membersOnly, isTrailer = false))
    }
}
