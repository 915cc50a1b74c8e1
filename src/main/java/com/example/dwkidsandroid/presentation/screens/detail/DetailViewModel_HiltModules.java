/*
 * Registers DetailViewModel with Dagger by its fully qualified class name. BindsModule contributes
 * the view model to a String-to-ViewModel map, and KeyModule contributes the same name to a string
 * set. The two literals are identical, so they refer to one binding.
 */
package com.example.dwkidsandroid.presentation.screens.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DetailViewModel_HiltModules {
  private DetailViewModel_HiltModules() {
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
    @StringKey("com.example.dwkidsandroid.presentation.screens.detail.DetailViewModel")
    abstract public ViewModel binds(DetailViewModel vm);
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
      // This must stay equal to the StringKey above for the set and the map to agree.
      return "com.example.dwkidsandroid.presentation.screens.detail.DetailViewModel";
    }
  }
}
