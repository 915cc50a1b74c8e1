/*
 * Builds LegalViewModel objects for Dagger from a single provider of GetLegalDataUseCase. get()
 * reads the provider on demand and constructs a new view model on every call. newInstance() is the
 * direct path when the use case is already available.
 */
package com.example.dwkidsandroid.presentation.screens.legal;

import com.example.dwkidsandroid.domain.account.GetLegalDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegalViewModel_Factory implements Factory<LegalViewModel> {
  private final Provider<GetLegalDataUseCase> getLegalDataUseCaseProvider;

  public LegalViewModel_Factory(Provider<GetLegalDataUseCase> getLegalDataUseCaseProvider) {
    this.getLegalDataUseCaseProvider = getLegalDataUseCaseProvider;
  }

  @Override
  public LegalViewModel get() {
    // The provider is read here rather than in the constructor, so the use case is looked up only
    // when a view model is requested.
    return newInstance(getLegalDataUseCaseProvider.get());
  }

  public static LegalViewModel_Factory create(
      Provider<GetLegalDataUseCase> getLegalDataUseCaseProvider) {
    return new LegalViewModel_Factory(getLegalDataUseCaseProvider);
  }

  public static LegalViewModel newInstance(GetLegalDataUseCase getLegalDataUseCase) {
    return new LegalViewModel(getLegalDataUseCase);
  }
}
