/*
 * Registers LegalViewModel with Hilt. KeyModule contributes its class name to a set of strings,
 * and BindsModule maps that same string to the view model, exposed as ViewModel. The key in
 * provide() and the one in @StringKey must match.
 */
package com.example.dwkidsandroid.presentation.screens.legal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LegalViewModel_HiltModules {
  private LegalViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.example.dwkidsandroid.presentation.screens.legal.LegalViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.example.dwkidsandroid.presentation.screens.legal.LegalViewModel")
    public abstract ViewModel binds(LegalViewModel vm);
  }
}
