package com.example.dwkidsandroid.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.example.dwkidsandroid.data.local.datastore.PreferencesDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the injected DataStore into a PreferencesDataStore through DataStoreModule.INSTANCE. No
 * module object is passed in.
 */
public final class DataStoreModule_ProvideUserPreferencesDataStoreFactory implements Factory<PreferencesDataStore> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public DataStoreModule_ProvideUserPreferencesDataStoreFactory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PreferencesDataStore get() {
    // The DataStore is fetched from its provider on every call.
    return provideUserPreferencesDataStore(dataStoreProvider.get());
  }

  public static DataStoreModule_ProvideUserPreferencesDataStoreFactory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new DataStoreModule_ProvideUserPreferencesDataStoreFactory(dataStoreProvider);
  }

  public static PreferencesDataStore provideUserPreferencesDataStore(
      DataStore<Preferences> dataStore) {
    // A null result from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideUserPreferencesDataStore(dataStore));
  }
}
