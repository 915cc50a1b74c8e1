/*
 * Creates BillingDetailsViewModel objects from a single ProfileManager Provider. The get method
 * resolves the Provider and passes the result to newInstance, which calls the constructor, so each
 * get returns a new view model.
 */
package com.example.dwkidsandroid.presentation.screens.billingdetails;

import com.example.dwkidsandroid.domain.useCases.ProfileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingDetailsViewModel_Factory implements Factory<BillingDetailsViewModel> {
  private final Provider<ProfileManager> profileManagerProvider;

  public BillingDetailsViewModel_Factory(Provider<ProfileManager> profileManagerProvider) {
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public BillingDetailsViewModel get() {
    // The ProfileManager is looked up on each request rather than once when the factory is built.
    return newInstance(profileManagerProvider.get());
  }

  public static BillingDetailsViewModel_Factory create(
      Provider<ProfileManager> profileManagerProvider) {
    return new BillingDetailsViewModel_Factory(profileManagerProvider);
  }

  public static BillingDetailsViewModel newInstance(ProfileManager profileManager) {
    return new BillingDetailsViewModel(profileManager);
  }
}
