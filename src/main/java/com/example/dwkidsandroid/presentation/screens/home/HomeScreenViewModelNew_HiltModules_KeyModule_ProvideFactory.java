/*
 * Supplies the home view model's key string as a Dagger factory by forwarding to
 * KeyModule.provide() through a null check. create() returns one shared factory that is held in a
 * nested class.
 */
package com.example.dwkidsandroid.presentation.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeScreenViewModelNew_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeScreenViewModelNew_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(HomeScreenViewModelNew_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises INSTANCE once, lazily and thread-safely, the first time create() touches
   * this class.
   */
  private static final class InstanceHolder {
    private static final HomeScreenViewModelNew_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeScreenViewModelNew_HiltModules_KeyModule_ProvideFactory();
  }
}
