/*
 * Dagger Factory that returns the CoroutineScope built by CommonModule. It needs no other
 * dependency, so get() only forwards the stored module to the static provideCoroutineScope.
 */
package com.example.dwkidsandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class CommonModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CommonModule module;

  public CommonModule_ProvideCoroutineScopeFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    // Each call invokes the module again; no scope is stored here.
    return provideCoroutineScope(module);
  }

  public static CommonModule_ProvideCoroutineScopeFactory create(CommonModule module) {
    return new CommonModule_ProvideCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideCoroutineScope(CommonModule instance) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope());
  }
}
