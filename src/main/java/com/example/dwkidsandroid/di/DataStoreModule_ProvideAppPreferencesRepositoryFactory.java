/*
 * Dagger Factory that builds a PreferencesRepository from a PreferencesDataSource through
 * DataStoreModule.INSTANCE. It is the last step of the chain from DataStore to data store wrapper
 * to data source to repository.
 */
package com.example.dwkidsandroid.di;

import com.example.dwkidsandroid.data.repository.PreferencesRepository;
import com.example.dwkidsandroid.data.source.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideAppPreferencesRepositoryFactory implements Factory<PreferencesRepository> {
  private final Provider<PreferencesDataSource> dataSourceProvider;

  public DataStoreModule_ProvideAppPreferencesRepositoryFactory(
      Provider<PreferencesDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PreferencesRepository get() {
    // The data source is obtained from its provider each time, so every call builds a new
    // repository through the module.
    return provideAppPreferencesRepository(dataSourceProvider.get());
  }

  public static DataStoreModule_ProvideAppPreferencesRepositoryFactory create(
      Provider<PreferencesDataSource> dataSourceProvider) {
    return new DataStoreModule_ProvideAppPreferencesRepositoryFactory(dataSourceProvider);
  }

  public static PreferencesRepository provideAppPreferencesRepository(
      PreferencesDataSource dataSource) {
    // Throws NullPointerException if the module returns null rather than passing null to
    // consumers.
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideAppPreferencesRepository(dataSource));
  }
}
