/*
 * Registers HomeScreenViewModelNew with Hilt's view model lookup. KeyModule adds the class name to
 * a set of string keys, and BindsModule puts the view model into a map under the same string,
 * typed as ViewModel. The two strings must stay identical for the lookup to pair them.
 */
package com.example.dwkidsandroid.presentation.screens.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeScreenViewModelNew_HiltModules {
  /**
   * A private constructor keeps this holder of nested modules from being instantiated.
   */
  private HomeScreenViewModelNew_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.example.dwkidsandroid.presentation.screens.home.HomeScreenViewModelNew";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.example.dwkidsandroid.presentation.screens.home.HomeScreenViewModelNew")
    public abstract ViewModel binds(HomeScreenViewModelNew vm);
  }
}
