/*
 * Dagger Factory that creates the user DataStore of Preferences from an application Context and a
 * store name, each read from its provider. get() resolves both and delegates to the static
 * provideUserPreferencesStore, which calls DataStoreModule.INSTANCE. The name is whatever the
 * injected String provider returns, and the module builds the store from the two values.
 */
package com.example.dwkidsandroid.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideUserPreferencesStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> appContextProvider;

  private final Provider<String> dataStoreNameProvider;

  public DataStoreModule_ProvideUserPreferencesStoreFactory(Provider<Context> appContextProvider,
      Provider<String> dataStoreNameProvider) {
    this.appContextProvider = appContextProvider;
    this.dataStoreNameProvider = dataStoreNameProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Arguments are evaluated left to right, so the Context is fetched before the name. Both
    // providers are asked again on every call.
    return provideUserPreferencesStore(appContextProvider.get(), dataStoreNameProvider.get());
  }

  public static DataStoreModule_ProvideUserPreferencesStoreFactory create(
      Provider<Context> appContextProvider, Provider<String> dataStoreNameProvider) {
    return new DataStoreModule_ProvideUserPreferencesStoreFactory(appContextProvider, dataStoreNameProvider);
  }

  public static DataStore<Preferences> provideUserPreferencesStore(Context appContext,
      String dataStoreName) {
    // Throws NullPointerException if the module returns a null store.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideUserPreferencesStore(appContext, dataStoreName));
  }
}
