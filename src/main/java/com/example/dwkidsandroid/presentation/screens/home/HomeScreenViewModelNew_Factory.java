/*
 * Builds HomeScreenViewModelNew objects for Dagger by pulling three dependencies from providers
 * and passing them to the view model's constructor. The providers are stored when the factory is
 * built and are only read inside get(), so dependencies are resolved at the moment a view model is
 * requested. Every get() call constructs a new view model. create() is a static wrapper around the
 * constructor, and newInstance() is the direct path for a caller that already holds the three
 * dependencies.
 */
package com.example.dwkidsandroid.presentation.screens.home;

import com.example.dwkidsandroid.domain.onetrust.OneTrustManager;
import com.example.dwkidsandroid.domain.useCases.ProfileManager;
import com.example.dwkidsandroid.domain.watchedepisode.GetContentWithWatchedDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenViewModelNew_Factory implements Factory<HomeScreenViewModelNew> {
  /**
   * Providers are held instead of values so that lookup waits until get(). Whether they return
   * fresh or shared objects depends on how each type is bound, not on this class.
   */
  private final Provider<GetContentWithWatchedDataUseCase> getContentWithWatchedDataUseCaseProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<OneTrustManager> oneTrustManagerProvider;

  public HomeScreenViewModelNew_Factory(
      Provider<GetContentWithWatchedDataUseCase> getContentWithWatchedDataUseCaseProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<OneTrustManager> oneTrustManagerProvider) {
    this.getContentWithWatchedDataUseCaseProvider = getContentWithWatchedDataUseCaseProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.oneTrustManagerProvider = oneTrustManagerProvider;
  }

  @Override
  public HomeScreenViewModelNew get() {
    // The providers are read in the same order as the view model's constructor parameters.
    // Reordering the arguments here needs the matching change in HomeScreenViewModelNew.
    return newInstance(getContentWithWatchedDataUseCaseProvider.get(), profileManagerProvider.get(), oneTrustManagerProvider.get());
  }

  public static HomeScreenViewModelNew_Factory create(
      Provider<GetContentWithWatchedDataUseCase> getContentWithWatchedDataUseCaseProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<OneTrustManager> oneTrustManagerProvider) {
    return new HomeScreenViewModelNew_Factory(getContentWithWatchedDataUseCaseProvider, profileManagerProvider, oneTrustManagerProvider);
  }

  /**
   * Performs no null checks of its own and hands the arguments straight to the constructor.
   */
  public static HomeScreenViewModelNew newInstance(
      GetContentWithWatchedDataUseCase getContentWithWatchedDataUseCase,
      ProfileManager profileManager, OneTrustManager oneTrustManager) {
    return new HomeScreenViewModelNew(getContentWithWatchedDataUseCase, profileManager, oneTrustManager);
  }
}
