/*
 * Dagger Factory that turns a PreferencesDataStore into a PreferencesDataSource via
 * DataStoreModule.INSTANCE. It sits between the data store wrapper and the repository factories:
 * its output is the PreferencesDataSource type those factories take as input.
 */
package com.example.dwkidsandroid.di;

import com.example.dwkidsandroid.data.local.datastore.PreferencesDataStore;
import com.example.dwkidsandroid.data.source.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideAppPreferencesLocalDataSourceFactory implements Factory<PreferencesDataSource> {
  private final Provider<PreferencesDataStore> dataStoreProvider;

  public DataStoreModule_ProvideAppPreferencesLocalDataSourceFactory(
      Provider<PreferencesDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PreferencesDataSource get() {
    // The PreferencesDataStore is fetched from its provider on each call, and a new data source is
    // built each time.
    return provideAppPreferencesLocalDataSource(dataStoreProvider.get());
  }

  public static DataStoreModule_ProvideAppPreferencesLocalDataSourceFactory create(
      Provider<PreferencesDataStore> dataStoreProvider) {
    return new DataStoreModule_ProvideAppPreferencesLocalDataSourceFactory(dataStoreProvider);
  }

  public static PreferencesDataSource provideAppPreferencesLocalDataSource(
      PreferencesDataStore dataStore) {
    // Rejects a null data source from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideAppPreferencesLocalDataSource(dataStore));
  }
}
