package com.example.dwkidsandroid.domain.analytics

import android.app.Application
import android.content.Context
import com.example.dwkidsandroid.data.repository.AnalyticsRepository
import com.example.dwkidsandroid.data.repository.ProfileRepository
import com.example.dwkidsandroid.data.source.remote.AnalyticsRemoteDataSource
import com.example.dwkidsandroid.data.source.remote.ProfileDataSourceImpl
import com.example.dwkidsandroid.di.DataStoreModule
import com.example.dwkidsandroid.di.NetworkModule
import com.example.dwkidsandroid.domain.model.mapper.profile.UserProfileDomainMapper
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import com.example.dwkidsandroid.domain.useCases.TokenDecoder
import com.google.gson.Gson
import com.segment.analytics.kotlin.android.Analytics
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json

/**
 * The app's singletons wired by hand as the checked-in component wires them (it is not in the
 * build yet), against the base URL set by BackendStandIn.startForApp(). It answers
 * AnalyticsManager's entry point, so AnalyticsManager's public objects run as in the app.
 */
class AnalyticsTestApp : Application(), GeneratedComponentManager<Any> {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val gson = Gson()
    private val net = NetworkModule()
    private val builder get() = net.provideBaseRetrofitBuilder(net.provideOkHttpClient(net.provideLoggingInterceptor()))
    private val url get() = net.provideRetrofitBaseUrl()

    private fun preferences(context: Context, name: String) = with(DataStoreModule) {
        provideAppPreferencesRepository(provideAppPreferencesLocalDataSource(provideAppPreferencesDataStore(provideAppPreferencesStore(context, name))))
    }

    val appPreferences by lazy { preferences(this, DataStoreModule.provideAppDataStoreName()) }

    val profileManager by lazy {
        val decoder = TokenDecoder(gson)
        ProfileManager(
            preferences(this, DataStoreModule.provideUserDataStoreName()),
            ProfileRepository(ProfileDataSourceImpl(net.provideProfileApiService(net.provideGsonRetrofit(url, builder))), gson),
            UserProfileDomainMapper(decoder), decoder, scope
        )
    }

    val manager: AnalyticsManager by lazy {
        val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
        val api = net.provideAnalyticsApiService(net.provideKSerializeRetrofit(url, builder, net.provideRetrofitMediaType(), json))
        AnalyticsManager(
            this, appPreferences, profileManager,
            AnalyticsRepository(Analytics("SEGMENT_WRITE_KEY_PLACEHOLDER", this), AnalyticsRemoteDataSource(api), gson, json),
            scope
        )
    }

    override fun generatedComponent(): Any = object : AnalyticsManager.AnalyticsManagerInterface, GeneratedComponent {
        override fun manager() = this@AnalyticsTestApp.manager
    }
}
