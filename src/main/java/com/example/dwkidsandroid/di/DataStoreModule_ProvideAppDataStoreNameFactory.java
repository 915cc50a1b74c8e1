/*
 * Dagger Factory that supplies the String name used for the app DataStore. It reads the name from
 * DataStoreModule's static INSTANCE, so it holds no state, and create() always hands out one
 * shared factory.
 */
package com.example.dwkidsandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataStoreModule_ProvideAppDataStoreNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provideAppDataStoreName();
  }

  public static DataStoreModule_ProvideAppDataStoreNameFactory create() {
    // The holder class is initialised only on first use, and JVM class initialisation runs once,
    // so every call returns the same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provideAppDataStoreName() {
    // Throws NullPointerException if the module returns a null name.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideAppDataStoreName());
  }

  private static final class InstanceHolder {
    private static final DataStoreModule_ProvideAppDataStoreNameFactory INSTANCE = new DataStoreModule_ProvideAppDataStoreNameFactory();
  }
}
