/*
 * Dagger Factory that supplies the String name for the user DataStore from DataStoreModule's
 * static INSTANCE. It keeps no state, so create() returns one shared factory.
 */
package com.example.dwkidsandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataStoreModule_ProvideUserDataStoreNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provideUserDataStoreName();
  }

  public static DataStoreModule_ProvideUserDataStoreNameFactory create() {
    // The holder class is initialised once, on first access, so every call gets the same factory
    // object.
    return InstanceHolder.INSTANCE;
  }

  public static String provideUserDataStoreName() {
    // A null name from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideUserDataStoreName());
  }

  private static final class InstanceHolder {
    private static final DataStoreModule_ProvideUserDataStoreNameFactory INSTANCE = new DataStoreModule_ProvideUserDataStoreNameFactory();
  }
}
