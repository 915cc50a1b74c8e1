/*
 * Produces ProfileApiService on demand. Each get() fetches a Retrofit through the provider, lets
 * the module create the service from it, and checks that the service is non-null.
 */
package com.example.dwkidsandroid.di;

import com.example.dwkidsandroid.data.api.ProfileApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get() asks the module for a new ProfileApiService; scoping is left to the component.
 */
public final class NetworkModule_ProvideProfileApiServiceFactory implements Factory<ProfileApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideProfileApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApiService get() {
    return provideProfileApiService(module, retrofitProvider.get());
  }

  /**
   * create only wraps the constructor; it neither resolves the provider nor calls the module, so
   * building the factory costs nothing upfront.
   */
  public static NetworkModule_ProvideProfileApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideProfileApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ProfileApiService provideProfileApiService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileApiService(retrofit));
  }
}
