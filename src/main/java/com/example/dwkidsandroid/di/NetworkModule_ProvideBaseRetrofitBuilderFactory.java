/*
 * Sits between the HTTP client and the finished Retrofits. get() obtains an OkHttpClient from its
 * provider and lets the module wrap it in a Retrofit.Builder, and checkNotNullFromProvides rejects
 * a null result.
 */
package com.example.dwkidsandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The module method is unscoped, so each get() returns a new Retrofit.Builder.
 */
public final class NetworkModule_ProvideBaseRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ProvideBaseRetrofitBuilderFactory(NetworkModule module, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Both Retrofit factories take this builder through a provider, and Retrofit.Builder is
    // mutable. A builder shared between the two would therefore carry one's converter into the
    // other.
    return provideBaseRetrofitBuilder(module, httpClientProvider.get());
  }

  public static NetworkModule_ProvideBaseRetrofitBuilderFactory create(NetworkModule module, Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideBaseRetrofitBuilderFactory(module, httpClientProvider);
  }

  public static Retrofit.Builder provideBaseRetrofitBuilder(NetworkModule instance, OkHttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseRetrofitBuilder(httpClient));
  }
}
