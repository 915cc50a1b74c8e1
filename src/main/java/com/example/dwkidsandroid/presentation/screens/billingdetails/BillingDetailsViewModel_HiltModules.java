/*
 * Registers BillingDetailsViewModel with Dagger under its fully qualified class name as a string
 * key. BindsModule places the view model in a String-to-ViewModel map, and KeyModule adds the same
 * name to a set of strings. Both rely on one identical literal.
 */
package com.example.dwkidsandroid.presentation.screens.billingdetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BillingDetailsViewModel_HiltModules {
  private BillingDetailsViewModel_HiltModules() {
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
    @StringKey("com.example.dwkidsandroid.presentation.screens.billingdetails.BillingDetailsViewModel")
    abstract public ViewModel binds(BillingDetailsViewModel vm);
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
      // This must match the StringKey above character for character so that the set entry and the
      // map entry agree.
      return "com.example.dwkidsandroid.presentation.screens.billingdetails.BillingDetailsViewModel";
    }
  }
}
