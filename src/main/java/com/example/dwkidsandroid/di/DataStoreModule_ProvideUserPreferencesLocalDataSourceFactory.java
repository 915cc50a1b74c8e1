/*
 * Dagger Factory that builds a PreferencesDataSource for user preferences from a
 * PreferencesDataStore, via DataStoreModule.INSTANCE. Its result is the kind of input the user
 * repository factory takes, so it forms the middle step of that chain.
 */
package com.example.dwkidsandroid.di;

import com.example.dwkidsandroid.data.local.datastore.PreferencesDataStore;
import com.example.dwkidsandroid.data.source.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideUserPreferencesLocalDataSourceFactory implements Factory<PreferencesDataSource> {
  private final Provider<PreferencesDataStore> dataStoreProvider;

  public DataStoreModule_ProvideUserPreferencesLocalDataSourceFactory(
      Provider<PreferencesDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PreferencesDataSource get() {
    // Resolves the PreferencesDataStore on every call and builds a new data source each time.
    return provideUserPreferencesLocalDataSource(dataStoreProvider.get());
  }

  public static DataStoreModule_ProvideUserPreferencesLocalDataSourceFactory create(
      Provider<PreferencesDataStore> dataStoreProvider) {
    return new DataStoreModule_ProvideUserPreferencesLocalDataSourceFactory(dataStoreProvider);
  }

  public static PreferencesDataSource provideUserPreferencesLocalDataSource(
      PreferencesDataStore dataStore) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideUserPreferencesLocalDataSource(dataStore));
  }
}
