package com.example.dwkidsandroid.presentation.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the key string declared in KeyModule. The factory holds no state, so one instance
 * serves all callers.
 */
public final class SharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class delays creation until first use, and JVM class initialisation makes this
    // thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SharedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
