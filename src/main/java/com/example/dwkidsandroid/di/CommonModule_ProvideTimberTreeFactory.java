/*
 * Dagger Factory that returns the Timber.Tree built by CommonModule.provideTimberTree. It needs no
 * input besides the module.
 */
package com.example.dwkidsandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import timber.log.Timber;

public final class CommonModule_ProvideTimberTreeFactory implements Factory<Timber.Tree> {
  private final CommonModule module;

  public CommonModule_ProvideTimberTreeFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public Timber.Tree get() {
    // The module method runs on every call, so any reuse of one tree must come from the caller.
    return provideTimberTree(module);
  }

  public static CommonModule_ProvideTimberTreeFactory create(CommonModule module) {
    return new CommonModule_ProvideTimberTreeFactory(module);
  }

  public static Timber.Tree provideTimberTree(CommonModule instance) {
    // A null tree from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTimberTree());
  }
}
