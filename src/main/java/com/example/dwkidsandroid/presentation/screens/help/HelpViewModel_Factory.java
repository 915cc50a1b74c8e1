/*
 * Creates HelpViewModel objects from one Provider of GetHelpCentreDataUseCase. The get method
 * resolves that Provider and passes the use case to newInstance, which runs the constructor, so
 * each get returns a new HelpViewModel.
 */
package com.example.dwkidsandroid.presentation.screens.help;

import com.example.dwkidsandroid.domain.account.GetHelpCentreDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpViewModel_Factory implements Factory<HelpViewModel> {
  private final Provider<GetHelpCentreDataUseCase> getHelpCentreDataUseCaseProvider;

  public HelpViewModel_Factory(
      Provider<GetHelpCentreDataUseCase> getHelpCentreDataUseCaseProvider) {
    this.getHelpCentreDataUseCaseProvider = getHelpCentreDataUseCaseProvider;
  }

  @Override
  public HelpViewModel get() {
    // The use case is fetched only when a view model is requested, not when the factory is
    // created.
    return newInstance(getHelpCentreDataUseCaseProvider.get());
  }

  public static HelpViewModel_Factory create(
      Provider<GetHelpCentreDataUseCase> getHelpCentreDataUseCaseProvider) {
    return new HelpViewModel_Factory(getHelpCentreDataUseCaseProvider);
  }

  public static HelpViewModel newInstance(GetHelpCentreDataUseCase getHelpCentreDataUseCase) {
    // Builds from a use case already in hand, without going through a Provider.
    return new HelpViewModel(getHelpCentreDataUseCase);
  }
}
