/*
 * Dagger Factory that returns the Gson instance built by CommonModule.provideGson. It has no
 * dependency besides the module.
 */
package com.example.dwkidsandroid.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideGsonFactory implements Factory<Gson> {
  private final CommonModule module;

  public CommonModule_ProvideGsonFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Nothing is cached, so the module method runs on every call.
    return provideGson(module);
  }

  public static CommonModule_ProvideGsonFactory create(CommonModule module) {
    return new CommonModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(CommonModule instance) {
    // A null Gson from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
