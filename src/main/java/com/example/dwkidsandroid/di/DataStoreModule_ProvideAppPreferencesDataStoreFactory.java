/*
 * Dagger Factory that wraps a DataStore of Preferences into a PreferencesDataStore through
 * DataStoreModule.INSTANCE. It is one link in a chain: its input is a DataStore of the kind built
 * by the store factories, and its output is the kind of PreferencesDataStore that the local data
 * source factories consume.
 */
package com.example.dwkidsandroid.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.example.dwkidsandroid.data.local.datastore.PreferencesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideAppPreferencesDataStoreFactory implements Factory<PreferencesDataStore> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public DataStoreModule_ProvideAppPreferencesDataStoreFactory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PreferencesDataStore get() {
    // Asks the provider for the DataStore on each call, so the wrapper is rebuilt every time.
    return provideAppPreferencesDataStore(dataStoreProvider.get());
  }

  public static DataStoreModule_ProvideAppPreferencesDataStoreFactory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new DataStoreModule_ProvideAppPreferencesDataStoreFactory(dataStoreProvider);
  }

  public static PreferencesDataStore provideAppPreferencesDataStore(
      DataStore<Preferences> dataStore) {
    // The module is reached through its static INSTANCE field rather than a stored reference. A
    // null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideAppPreferencesDataStore(dataStore));
  }
}
