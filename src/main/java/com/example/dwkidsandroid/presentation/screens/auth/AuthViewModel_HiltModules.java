/*
 * Registers AuthViewModel with Dagger under its fully qualified class name. BindsModule adds an
 * entry to a map from String to ViewModel, and KeyModule adds the same name to a set of strings.
 * Both use an identical literal, so the key in the set and the key in the map refer to the same
 * binding.
 */
package com.example.dwkidsandroid.presentation.screens.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
    "unchecked",
    "rawtypes"
  })
  abstract public static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.example.dwkidsandroid.presentation.screens.auth.AuthViewModel")
    abstract public ViewModel binds(AuthViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
    "unchecked",
    "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must be the same text as the StringKey in BindsModule for the set entry and the map
      // entry to line up.
      return "com.example.dwkidsandroid.presentation.screens.auth.AuthViewModel";
    }
  }
}
