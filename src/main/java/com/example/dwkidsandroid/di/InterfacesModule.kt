/*
 * Maps each data-source and repository interface to the class that implements it, so consumers
 * inject the interface and get one shared instance. @Binds adds no code of its own. Each
 * implementation must itself be constructible by Hilt, for example through an @Inject constructor,
 * and its dependencies come from the other modules. Changing a binding here changes the class that
 * every consumer of that interface receives.
 */
package com.example.dwkidsandroid.di

import com.example.dwkidsandroid.data.repository.AccountRepository
import com.example.dwkidsandroid.data.repository.AccountRepositoryImpl
import com.example.dwkidsandroid.data.repository.ContentLegalRepository
import com.example.dwkidsandroid.data.repository.ContentLegalRepositoryImpl
import com.example.dwkidsandroid.data.repository.WatchedEpisodeRepository
import com.example.dwkidsandroid.data.repository.WatchedEpisodeRepositoryImpl
import com.example.dwkidsandroid.data.source.AccountDataSource
import com.example.dwkidsandroid.data.source.AnalyticsDataSource
import com.example.dwkidsandroid.data.source.ContentDataSource
import com.example.dwkidsandroid.data.source.ContentLegalDataSource
import com.example.dwkidsandroid.data.source.ProfileDataSource
import com.example.dwkidsandroid.data.source.WatchedEpisodeDataSource
import com.example.dwkidsandroid.data.source.fake.AccountFakeDataSource
import com.example.dwkidsandroid.data.source.remote.AnalyticsRemoteDataSource
import com.example.dwkidsandroid.data.source.remote.ContentLegalRemoteDataSource
import com.example.dwkidsandroid.data.source.remote.ContentRemoteDataSource
import com.example.dwkidsandroid.data.source.remote.ProfileDataSourceImpl
import com.example.dwkidsandroid.data.source.remote.WatchedEpisodeRemoteDataSourceImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Module
@InstallIn(SingletonComponent::class)
abstract class InterfacesModule {

    @Binds
    @Singleton
    abstract fun bindWatchedEpisodeRemoteDataSource(
        watchedEpisodeRemoteDataSourceImpl: WatchedEpisodeRemoteDataSourceImpl
    ): WatchedEpisodeDataSource

    @Binds
    @Singleton
    abstract fun bindProfileDataSource(dataSource: ProfileDataSourceImpl): ProfileDataSource

    @Binds
    @Singleton
    abstract fun bindContentDataSource(remoteDataSource: ContentRemoteDataSource): ContentDataSource

    @Binds
    @Singleton
    abstract fun bindContentLegalDataSource(remoteDataSource: ContentLegalRemoteDataSource): ContentLegalDataSource

    /**
     * Every request for AccountDataSource receives an AccountFakeDataSource.
     */
    @Binds
    @Singleton
    abstract fun bindAccountDataSource(accountFakeDataSource: AccountFakeDataSource): AccountDataSource

    @Binds
    @Singleton
    abstract fun bindContentLegalRepository(repository: ContentLegalRepositoryImpl): ContentLegalRepository

    @Binds
    @Singleton
    abstract fun bindAccountRepository(accountRepositoryImpl: AccountRepositoryImpl): AccountRepository

    @Binds
    @Singleton
    abstract fun bindAnalyticsDataSource(remoteDataSource: AnalyticsRemoteDataSource): AnalyticsDataSource

    @Binds
    @Singleton
    abstract fun bindWatchedEpisodeRepository(watchedEpisodeRepositoryImpl: WatchedEpisodeRepositoryImpl): WatchedEpisodeRepository

    /**
     * Qualifier for telling apart bindings of the same type; a binding marked with it matches only
     * an injection point that carries the same annotation.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class Fake
}
