/*
 * Gives the kotlinx Retrofit its content type: get() calls provideRetrofitMediaType and rejects
 * null with a NullPointerException. Only the kotlinx.serialization Retrofit factory takes a
 * MediaType; the Gson factory has no such input.
 */
package com.example.dwkidsandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.MediaType;

/**
 * Each get() asks the module for a new MediaType; scoping is left to the component.
 */
public final class NetworkModule_ProvideRetrofitMediaTypeFactory implements Factory<MediaType> {
  private final NetworkModule module;

  public NetworkModule_ProvideRetrofitMediaTypeFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public MediaType get() {
    // No dependency is resolved, so get() costs only the module call.
    return provideRetrofitMediaType(module);
  }

  public static NetworkModule_ProvideRetrofitMediaTypeFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRetrofitMediaTypeFactory(module);
  }

  public static MediaType provideRetrofitMediaType(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitMediaType());
  }
}
