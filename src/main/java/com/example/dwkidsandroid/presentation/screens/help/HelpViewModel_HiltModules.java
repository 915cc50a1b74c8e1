/*
 * Registers HelpViewModel with Dagger under its fully qualified class name. BindsModule adds it to
 * a String-to-ViewModel map, and KeyModule adds the same name to a string set. The shared literal
 * ties the two entries together.
 */
package com.example.dwkidsandroid.presentation.screens.help;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HelpViewModel_HiltModules {
  private HelpViewModel_HiltModules() {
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
    @StringKey("com.example.dwkidsandroid.presentation.screens.help.HelpViewModel")
    abstract public ViewModel binds(HelpViewModel vm);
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
      // Must be identical to the StringKey in BindsModule so that the set and map entries match.
      return "com.example.dwkidsandroid.presentation.screens.help.HelpViewModel";
    }
  }
}
