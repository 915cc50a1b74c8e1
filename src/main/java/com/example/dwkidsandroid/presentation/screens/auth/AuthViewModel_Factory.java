/*
 * Builds AuthViewModel objects from five Providers, one for each constructor argument. A factory
 * is made with the constructor or with create, and it keeps the Providers. Each call to get asks
 * every Provider for a value in constructor order and passes the values to newInstance, which runs
 * the AuthViewModel constructor. The factory caches nothing, so every get yields a new
 * AuthViewModel. Whether the dependencies inside are shared is up to the Providers passed in.
 */
package com.example.dwkidsandroid.presentation.screens.auth;

import androidx.lifecycle.SavedStateHandle;

import com.example.dwkidsandroid.data.repository.PreferencesRepository;
import com.example.dwkidsandroid.domain.account.GetLegalDataUseCase;
import com.example.dwkidsandroid.domain.useCases.ProfileManager;
import com.example.dwkidsandroid.utils.StringResourcesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  // The Provider for the PreferencesRepository, which goes in as the first constructor argument
  // although the field is named after a data store.
  private final Provider<PreferencesRepository> preferencesDataStoreProvider;

  private final Provider<GetLegalDataUseCase> getLegalDataUseCaseProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<StringResourcesProvider> stringResourcesProvider;

  // The Provider for the SavedStateHandle, which is read last in get to match its last place in
  // the constructor.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AuthViewModel_Factory(Provider<PreferencesRepository> preferencesDataStoreProvider,
      Provider<GetLegalDataUseCase> getLegalDataUseCaseProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<StringResourcesProvider> stringResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
    this.getLegalDataUseCaseProvider = getLegalDataUseCaseProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.stringResourcesProvider = stringResourcesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AuthViewModel get() {
    // The Providers are asked for values only here, when a view model is requested, and not when
    // the factory is built. The order of the calls must match the parameter order of newInstance,
    // or arguments of the same type could be swapped.
    return newInstance(preferencesDataStoreProvider.get(), getLegalDataUseCaseProvider.get(), profileManagerProvider.get(), stringResourcesProvider.get(), savedStateHandleProvider.get());
  }

  // A static equivalent of the constructor that keeps the Providers unchanged and resolves nothing
  // yet.
  public static AuthViewModel_Factory create(
      Provider<PreferencesRepository> preferencesDataStoreProvider,
      Provider<GetLegalDataUseCase> getLegalDataUseCaseProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<StringResourcesProvider> stringResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AuthViewModel_Factory(preferencesDataStoreProvider, getLegalDataUseCaseProvider, profileManagerProvider, stringResourcesProvider, savedStateHandleProvider);
  }

  // Builds directly from values already in hand, so no Provider is involved.
  public static AuthViewModel newInstance(PreferencesRepository preferencesDataStore,
      GetLegalDataUseCase getLegalDataUseCase, ProfileManager profileManager,
      StringResourcesProvider stringResourcesProvider, SavedStateHandle savedStateHandle) {
    return new AuthViewModel(preferencesDataStore, getLegalDataUseCase, profileManager, stringResourcesProvider, savedStateHandle);
  }
}
