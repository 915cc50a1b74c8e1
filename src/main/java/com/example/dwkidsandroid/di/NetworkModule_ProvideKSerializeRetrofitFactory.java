/*
 * Builds the kotlinx.serialization Retrofit from the same kinds of URL and builder bindings as the
 * Gson one, plus a MediaType and the Json instance. All four providers are read on each get(), in
 * constructor order, and the module combines them. A null result throws through
 * checkNotNullFromProvides.
 */
package com.example.dwkidsandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.MediaType;

import retrofit2.Retrofit;

/**
 * Builds the kotlinx.serialization Retrofit from the four providers.
 */
public final class NetworkModule_ProvideKSerializeRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<String> urlProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<MediaType> contentTypeProvider;

  private final Provider<Json> jsonProvider;

  /**
   * The providers are stored, not resolved, so constructing the factory triggers none of the
   * upstream bindings.
   */
  public NetworkModule_ProvideKSerializeRetrofitFactory(NetworkModule module, Provider<String> urlProvider, Provider<Retrofit.Builder> builderProvider, Provider<MediaType> contentTypeProvider, Provider<Json> jsonProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.builderProvider = builderProvider;
    this.contentTypeProvider = contentTypeProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideKSerializeRetrofit(module, urlProvider.get(), builderProvider.get(), contentTypeProvider.get(), jsonProvider.get());
  }

  public static NetworkModule_ProvideKSerializeRetrofitFactory create(NetworkModule module, Provider<String> urlProvider, Provider<Retrofit.Builder> builderProvider, Provider<MediaType> contentTypeProvider, Provider<Json> jsonProvider) {
    return new NetworkModule_ProvideKSerializeRetrofitFactory(module, urlProvider, builderProvider, contentTypeProvider, jsonProvider);
  }

  /**
   * Static form taking ready values: a caller holding a URL, builder, MediaType and Json gets the
   * same null-checked Retrofit without any provider.
   */
  public static Retrofit provideKSerializeRetrofit(NetworkModule instance, String url, Retrofit.Builder builder, MediaType contentType, Json json) {
    return Preconditions.checkNotNullFromProvides(instance.provideKSerializeRetrofit(url, builder, contentType, json));
  }
}
