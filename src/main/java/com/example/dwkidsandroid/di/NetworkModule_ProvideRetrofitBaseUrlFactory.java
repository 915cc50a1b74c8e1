/*
 * Supplies the base URL string that both Retrofit factories read; get() defers to the module and
 * throws NullPointerException if the module returns null.
 */
package com.example.dwkidsandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The URL is whatever the module returns at the time of the call.
 */
public final class NetworkModule_ProvideRetrofitBaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideRetrofitBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideRetrofitBaseUrl(module);
  }

  public static NetworkModule_ProvideRetrofitBaseUrlFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRetrofitBaseUrlFactory(module);
  }

  /**
   * Static form for callers that hold the module; it adds only the null check.
   */
  public static String provideRetrofitBaseUrl(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBaseUrl());
  }
}
