/*
 * Produces LegalContentApiService from whichever Retrofit its provider yields; get() resolves that
 * provider each time and hands the result to the module.
 */
package com.example.dwkidsandroid.di;

import com.example.dwkidsandroid.data.api.LegalContentApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get() asks the module for a new LegalContentApiService; scoping is left to the component.
 */
public final class NetworkModule_ProvideLegalContentApiServiceFactory implements Factory<LegalContentApiService> {
  private final NetworkModule module;

  /**
   * Two Factory<Retrofit> bindings exist, and this provider's type alone does not tell them apart.
   * Which one arrives here is decided by how the component wires it.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLegalContentApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegalContentApiService get() {
    return provideLegalContentApiService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideLegalContentApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLegalContentApiServiceFactory(module, retrofitProvider);
  }

  public static LegalContentApiService provideLegalContentApiService(NetworkModule instance, Retrofit retrofit) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLegalContentApiService(retrofit));
  }
}
