/*
 * Completes a Retrofit from two inputs, the base URL string and a Retrofit.Builder, each read from
 * its provider on every get(). The module method applies them; this factory only orders the calls
 * and rejects a null result.
 */
package com.example.dwkidsandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Which Retrofit this builds (Gson) is fixed by the module method, not by this factory.
 */
public final class NetworkModule_ProvideGsonRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<String> urlProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  public NetworkModule_ProvideGsonRetrofitFactory(NetworkModule module, Provider<String> urlProvider, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    // The URL provider is read before the builder provider, and both run before the module does,
    // so a failing upstream stops the work before any Retrofit exists.
    return provideGsonRetrofit(module, urlProvider.get(), builderProvider.get());
  }

  public static NetworkModule_ProvideGsonRetrofitFactory create(NetworkModule module, Provider<String> urlProvider, Provider<Retrofit.Builder> builderProvider) {
    return new NetworkModule_ProvideGsonRetrofitFactory(module, urlProvider, builderProvider);
  }

  public static Retrofit provideGsonRetrofit(NetworkModule instance, String url, Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.provideGsonRetrofit(url, builder));
  }
}
