package com.example.dwkidsandroid.presentation.screens.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the key string declared in KeyModule. The factory holds no state, so one instance
 * serves all callers.
 */
public final class AccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class delays creation until first use, and JVM class initialisation makes this
    // thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
