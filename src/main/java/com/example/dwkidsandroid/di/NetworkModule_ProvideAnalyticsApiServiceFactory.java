/*
 * Turns a Retrofit into AnalyticsApiService. get() takes a Retrofit from its provider and hands it
 * to the NetworkModule instance, whose method creates the service. The result passes through
 * checkNotNullFromProvides, so a null from the module ends in a NullPointerException rather than a
 * null binding.
 */
package com.example.dwkidsandroid.di;

import com.example.dwkidsandroid.data.api.AnalyticsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get() asks the module for a new AnalyticsApiService; scoping is left to the component.
 */
public final class NetworkModule_ProvideAnalyticsApiServiceFactory implements Factory<AnalyticsApiService> {
  /**
   * The module is held because its provide methods are instance methods.
   */
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAnalyticsApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticsApiService get() {
    return provideAnalyticsApiService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideAnalyticsApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAnalyticsApiServiceFactory(module, retrofitProvider);
  }

  public static AnalyticsApiService provideAnalyticsApiService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsApiService(retrofit));
  }
}
