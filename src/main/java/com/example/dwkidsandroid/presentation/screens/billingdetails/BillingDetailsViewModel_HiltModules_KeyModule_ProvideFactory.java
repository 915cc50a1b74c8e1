/*
 * Wraps the BillingDetailsViewModel key string in a Factory<String>. The create method hands out
 * one shared instance held in a nested holder class. Both get and provide return the KeyModule
 * string after a null check.
 */
package com.example.dwkidsandroid.presentation.screens.billingdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BillingDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null; KeyModule.provide
    // returns a constant, so it passes through.
    return Preconditions.checkNotNullFromProvides(BillingDetailsViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is initialized only when INSTANCE is first read. JVM class initialization
  // therefore creates the single instance lazily and only once.
  private static final class InstanceHolder {
    private static final BillingDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BillingDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
