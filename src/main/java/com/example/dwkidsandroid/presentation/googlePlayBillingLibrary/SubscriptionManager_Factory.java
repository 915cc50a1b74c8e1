/*
 * Builds SubscriptionManager objects from six providers: context, preferences repository, profile
 * manager, coroutine scope, Gson and string resources. The constructor and create only store the
 * providers. get pulls one value from each provider and passes them, in constructor order, to
 * newInstance, which runs the SubscriptionManager constructor. newInstance can be called directly
 * when the six values are already at hand.
 */
package com.example.dwkidsandroid.presentation.googlePlayBillingLibrary;

import android.content.Context;

import com.example.dwkidsandroid.data.repository.PreferencesRepository;
import com.example.dwkidsandroid.domain.useCases.ProfileManager;
import com.example.dwkidsandroid.utils.StringResourcesProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionManager_Factory implements Factory<SubscriptionManager> {
  private final Provider<Context> contextProvider;

  /**
   * Typed as PreferencesRepository despite its field name. Its value becomes the constructor's
   * second argument.
   */
  private final Provider<PreferencesRepository> preferencesDataStoreProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * This field is a Provider of StringResourcesProvider. get calls its get method, so the manager
   * receives the StringResourcesProvider object, not this provider.
   */
  private final Provider<StringResourcesProvider> stringResourcesProvider;

  public SubscriptionManager_Factory(Provider<Context> contextProvider,
      Provider<PreferencesRepository> preferencesDataStoreProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<CoroutineScope> scopeProvider,
      Provider<Gson> gsonProvider, Provider<StringResourcesProvider> stringResourcesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.scopeProvider = scopeProvider;
    this.gsonProvider = gsonProvider;
    this.stringResourcesProvider = stringResourcesProvider;
  }

  @Override
  public SubscriptionManager get() {
    // Each call makes a new SubscriptionManager and calls all six providers once, in parameter
    // order. A provider that throws ends the call before the constructor runs.
    return newInstance(contextProvider.get(), preferencesDataStoreProvider.get(), profileManagerProvider.get(), scopeProvider.get(), gsonProvider.get(), stringResourcesProvider.get());
  }

  public static SubscriptionManager_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesRepository> preferencesDataStoreProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<CoroutineScope> scopeProvider,
      Provider<Gson> gsonProvider, Provider<StringResourcesProvider> stringResourcesProvider) {
    return new SubscriptionManager_Factory(contextProvider, preferencesDataStoreProvider, profileManagerProvider, scopeProvider, gsonProvider, stringResourcesProvider);
  }

  public static SubscriptionManager newInstance(Context context,
      PreferencesRepository preferencesDataStore, ProfileManager profileManager,
      CoroutineScope scope, Gson gson, StringResourcesProvider stringResourcesProvider) {
    // Argument order must match the SubscriptionManager constructor exactly. The second and third
    // parameters are different types, so a swap would not compile.
    return new SubscriptionManager(context, preferencesDataStore, profileManager, scope, gson, stringResourcesProvider);
  }
}
