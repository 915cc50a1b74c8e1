/*
 * Makes WatchedEpisodeApiService from the Retrofit its provider returns at each get(). The module
 * does the creation, and checkNotNullFromProvides rejects a null result.
 */
package com.example.dwkidsandroid.di;

import com.example.dwkidsandroid.data.api.WatchedEpisodeApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get() asks the module for a new WatchedEpisodeApiService; scoping is left to the component.
 */
public final class NetworkModule_ProvideWatchedEpisodeApiServiceFactory implements Factory<WatchedEpisodeApiService> {
  private final NetworkModule module;

  /**
   * Resolved lazily, so the Retrofit and the chain behind it are only requested when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideWatchedEpisodeApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WatchedEpisodeApiService get() {
    return provideWatchedEpisodeApiService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideWatchedEpisodeApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideWatchedEpisodeApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Static path that takes a Retrofit directly and bypasses the provider.
   */
  public static WatchedEpisodeApiService provideWatchedEpisodeApiService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideWatchedEpisodeApiService(retrofit));
  }
}
