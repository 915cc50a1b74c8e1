package com.example.dwkidsandroid.presentation.screens

import android.app.Activity
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.example.dwkidsandroid.data.api.LegalContentApiService
import com.example.dwkidsandroid.data.api.ProfileApiService
import com.example.dwkidsandroid.data.local.datastore.PreferencesDataStore
import com.example.dwkidsandroid.data.repository.ContentLegalRepositoryImpl
import com.example.dwkidsandroid.data.repository.PreferencesRepositoryImpl
import com.example.dwkidsandroid.data.repository.ProfileRepository
import com.example.dwkidsandroid.data.source.local.PreferencesLocalDataSource
import com.example.dwkidsandroid.data.source.remote.ContentLegalRemoteDataSource
import com.example.dwkidsandroid.data.source.remote.ProfileDataSourceImpl
import com.example.dwkidsandroid.domain.account.GetLegalDataUseCase
import com.example.dwkidsandroid.domain.model.mapper.content.legal.ContentLegalDomainMapper
import com.example.dwkidsandroid.domain.model.mapper.profile.UserProfileDomainMapper
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import com.example.dwkidsandroid.domain.useCases.TokenDecoder
import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.SubscriptionManager
import com.example.dwkidsandroid.presentation.screens.legal.LegalViewModel
import com.example.dwkidsandroid.utils.StringResourcesProvider
import com.example.dwkidsandroid.stubs.server.BackendStandIn
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's data classes joined the way its Hilt graph joins them (Gson services), against the
 * backend stand-in on a loopback port.
 */
class BackendGraph(folder: File) {
    val backend = BackendStandIn().start()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val gson = Gson()
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson)).build()
    private val decoder = TokenDecoder(gson)
    val profileRepository = ProfileRepository(ProfileDataSourceImpl(retrofit.create(ProfileApiService::class.java)), gson)
    val profileManager = ProfileManager(
        preferences(File(folder, "user.preferences_pb")), profileRepository, UserProfileDomainMapper(decoder), decoder, scope,
    )
    val appPreferences = preferences(File(folder, "app.preferences_pb"))

    private fun preferences(file: File) = PreferencesRepositoryImpl(PreferencesLocalDataSource(PreferencesDataStore(
        PreferenceDataStoreFactory.create(scope = scope) { file }
    )))

    fun subscriptionManager(activity: Activity) =
        SubscriptionManager(activity, appPreferences, profileManager, scope, gson, StringResourcesProvider(activity))

    fun legalViewModel() = LegalViewModel(GetLegalDataUseCase(
        ContentLegalRepositoryImpl(ContentLegalRemoteDataSource(retrofit.create(LegalContentApiService::class.java)), gson),
        ContentLegalDomainMapper(),
    ))

    /** Signs [email] up and logs in at the stand-in (buying the membership when [paid]); the app stores the token. */
    fun logIn(email: String, paid: Boolean = false): String = runBlocking {
        profileManager.register(email, "Secret123!", 40).first().getOrThrow()
        var token = profileManager.login(email, "Secret123!").first().getOrThrow().token!!
        if (paid) {
            profileManager.updateToken(token)
            withTimeout(5_000) { profileManager.userProfile.first { it.token == token } }
            token = profileManager.completePurchase("account", "purchase-token").first().getOrThrow().token!!
        }
        profileManager.updateToken(token)
        withTimeout(5_000) { profileManager.userProfile.first { it.token == token && it.subscription != null } }
        token
    }

    fun close() {
        scope.cancel()
        backend.shutdown()
    }
}
