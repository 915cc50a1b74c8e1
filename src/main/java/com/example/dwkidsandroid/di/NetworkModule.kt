/*
 * Assembles the HTTP stack: one OkHttpClient with a logging interceptor and timeouts, a fresh
 * Retrofit.Builder for each request, and two Retrofit instances on the same base URL. The two
 * instances differ only in their JSON converter, Gson or kotlinx.serialization. Each API service
 * picks a Retrofit through the @Gson or @KSerialize qualifier, which decides how its bodies are
 * parsed. Everything except the builder is a singleton, so every service shares one client, its
 * connection pool and its settings.
 */
package com.example.dwkidsandroid.di

import com.example.dwkidsandroid.data.api.AnalyticsApiService
import com.example.dwkidsandroid.data.api.ContentApiService
import com.example.dwkidsandroid.data.api.LegalContentApiService
import com.example.dwkidsandroid.data.api.ProfileApiService
import com.example.dwkidsandroid.data.api.WatchedEpisodeApiService
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlinx.serialization.json.Json
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        // At NONE the interceptor logs nothing. Because it sits on the shared client, raising the
        // level affects every service.
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // Connect and read time out after 20 seconds. No write or call timeout is set, so OkHttp's
        // defaults apply to those.
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofitMediaType(): MediaType {
        return "application/json".toMediaType()
    }

    /**
     * Unscoped, so each Retrofit below gets a new builder; a shared builder would collect both
     * JSON converters. Scalars goes first because Retrofit tries converters in order, so String
     * and primitive bodies are handled before the JSON converter, which accepts any type.
     */
    @Provides
    fun provideBaseRetrofitBuilder(
        httpClient: OkHttpClient,
    ): Retrofit.Builder {
        return Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
    }

    @Provides
    @Singleton
    @Gson
    fun provideGsonRetrofit(
        url: String,
        builder: Retrofit.Builder,
    ): Retrofit {
        // GsonConverterFactory.create() uses a default Gson with no custom type adapter factories
        // registered.
        return builder
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(url)
            .build()
    }

    @Provides
    @Singleton
    @KSerialize
    fun provideKSerializeRetrofit(
        url: String,
        builder: Retrofit.Builder,
        contentType: MediaType,
        json: Json,
    ): Retrofit {
        // Request bodies are sent with the application/json media type from
        // provideRetrofitMediaType, and parsing follows the injected Json settings.
        return builder
            .addConverterFactory(json.asConverterFactory(contentType))
            .baseUrl(url)
            .build()
    }

    @Provides
    @Singleton
    fun provideWatchedEpisodeApiService(@Gson retrofit: Retrofit): WatchedEpisodeApiService {
        return retrofit.create(WatchedEpisodeApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideProfileApiService(@Gson retrofit: Retrofit): ProfileApiService {
        return retrofit.create(ProfileApiService::class.java)
    }
    /**
     * The analytics service parses JSON with kotlinx.serialization. The other services, the
     * legal-content one included (its response classes carry Gson annotations), use Gson.
     */
    @Provides
    @Singleton
    fun provideLegalContentApiService(@Gson retrofit: Retrofit): LegalContentApiService {
        return retrofit.create(LegalContentApiService::class.java)
    }
    @Provides
    @Singleton
    fun provideAnalyticsApiService(@KSerialize retrofit: Retrofit): AnalyticsApiService {
        return retrofit.create(AnalyticsApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideContentApiService(@Gson retrofit: Retrofit): ContentApiService {
        return retrofit.create(ContentApiService::class.java)
    }

    /**
     * Retrofit requires the base URL to end with '/', and relative service paths resolve against
     * it. The system property app.baseUrl points the app at another server (e.g. a local one);
     * without it the committed URL is used.
     */
    @Provides
    @Singleton
    fun provideRetrofitBaseUrl(): String {
        return System.getProperty("app.baseUrl") ?: "https://www.streaming.example/__/v1/"
    }

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Gson

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class KSerialize
}
