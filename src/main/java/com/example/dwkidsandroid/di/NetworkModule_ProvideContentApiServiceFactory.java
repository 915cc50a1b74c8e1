/*
 * Turns a Retrofit into ContentApiService. get() reads the Retrofit provider on each call and
 * passes the result to provideContentApiService, whose return is checked for null.
 */
package com.example.dwkidsandroid.di;

import com.example.dwkidsandroid.data.api.ContentApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get() asks the module for a new ContentApiService; scoping is left to the component.
 */
public final class NetworkModule_ProvideContentApiServiceFactory implements Factory<ContentApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideContentApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentApiService get() {
    return provideContentApiService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideContentApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideContentApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Static entry for callers that already hold the module and a Retrofit. It skips the provider
   * but keeps the null check, throwing NullPointerException on a null service.
   */
  public static ContentApiService provideContentApiService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentApiService(retrofit));
  }
}
