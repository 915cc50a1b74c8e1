/*
 * Builds AccountViewModel objects from three providers: the plan data use case, the profile
 * manager and string resources. get pulls one value from each provider in constructor order and
 * passes them to newInstance, which runs the constructor. create is a static shortcut for the
 * constructor, and newInstance can be used directly with ready values.
 */
package com.example.dwkidsandroid.presentation.screens.account;

import com.example.dwkidsandroid.domain.account.GetPlanDataUseCase;
import com.example.dwkidsandroid.domain.useCases.ProfileManager;
import com.example.dwkidsandroid.utils.StringResourcesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<GetPlanDataUseCase> getPlanDataUseCaseProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  /**
   * This field is a Provider of StringResourcesProvider. Its get result, not the provider itself,
   * reaches the view model.
   */
  private final Provider<StringResourcesProvider> stringResourcesProvider;

  public AccountViewModel_Factory(Provider<GetPlanDataUseCase> getPlanDataUseCaseProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<StringResourcesProvider> stringResourcesProvider) {
    this.getPlanDataUseCaseProvider = getPlanDataUseCaseProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.stringResourcesProvider = stringResourcesProvider;
  }

  @Override
  public AccountViewModel get() {
    // Each call returns a new AccountViewModel and calls each provider exactly once.
    return newInstance(getPlanDataUseCaseProvider.get(), profileManagerProvider.get(), stringResourcesProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<GetPlanDataUseCase> getPlanDataUseCaseProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<StringResourcesProvider> stringResourcesProvider) {
    return new AccountViewModel_Factory(getPlanDataUseCaseProvider, profileManagerProvider, stringResourcesProvider);
  }

  public static AccountViewModel newInstance(GetPlanDataUseCase getPlanDataUseCase,
      ProfileManager profileManager, StringResourcesProvider stringResourcesProvider) {
    // Arguments go in the same order as the AccountViewModel constructor: use case, profile
    // manager, string resources.
    return new AccountViewModel(getPlanDataUseCase, profileManager, stringResourcesProvider);
  }
}
