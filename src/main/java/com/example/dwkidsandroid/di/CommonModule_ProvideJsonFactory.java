/*
 * Dagger Factory that returns the kotlinx.serialization Json configuration built by
 * CommonModule.provideJson. It has no input besides the module.
 */
package com.example.dwkidsandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class CommonModule_ProvideJsonFactory implements Factory<Json> {
  private final CommonModule module;

  public CommonModule_ProvideJsonFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    // The module method runs on every call.
    return provideJson(module);
  }

  public static CommonModule_ProvideJsonFactory create(CommonModule module) {
    return new CommonModule_ProvideJsonFactory(module);
  }

  public static Json provideJson(CommonModule instance) {
    // A null Json from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideJson());
  }
}
