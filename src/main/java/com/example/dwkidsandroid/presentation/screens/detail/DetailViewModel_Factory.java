/*
 * Creates DetailViewModel objects from three Providers: ProfileManager, GetMovieVideoUrl and
 * WatchedEpisodesManager. The factory is built with the constructor or with create and keeps the
 * Providers. Each get resolves all three in constructor order and passes them to newInstance,
 * which calls the DetailViewModel constructor, so each call returns a new view model.
 */
package com.example.dwkidsandroid.presentation.screens.detail;

import com.example.dwkidsandroid.domain.useCases.GetMovieVideoUrl;
import com.example.dwkidsandroid.domain.useCases.ProfileManager;
import com.example.dwkidsandroid.domain.watchedepisode.WatchedEpisodesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  // The first constructor argument, resolved on every get.
  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<GetMovieVideoUrl> getMovieVideoUrlProvider;

  // The third constructor argument; its Provider is queried last, after the video URL use case.
  private final Provider<WatchedEpisodesManager> watchedEpisodesManagerProvider;

  public DetailViewModel_Factory(Provider<ProfileManager> profileManagerProvider,
      Provider<GetMovieVideoUrl> getMovieVideoUrlProvider,
      Provider<WatchedEpisodesManager> watchedEpisodesManagerProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.getMovieVideoUrlProvider = getMovieVideoUrlProvider;
    this.watchedEpisodesManagerProvider = watchedEpisodesManagerProvider;
  }

  @Override
  public DetailViewModel get() {
    // Resolution happens per request; the order of the arguments here must match newInstance and
    // the DetailViewModel constructor.
    return newInstance(profileManagerProvider.get(), getMovieVideoUrlProvider.get(), watchedEpisodesManagerProvider.get());
  }

  public static DetailViewModel_Factory create(Provider<ProfileManager> profileManagerProvider,
      Provider<GetMovieVideoUrl> getMovieVideoUrlProvider,
      Provider<WatchedEpisodesManager> watchedEpisodesManagerProvider) {
    return new DetailViewModel_Factory(profileManagerProvider, getMovieVideoUrlProvider, watchedEpisodesManagerProvider);
  }

  public static DetailViewModel newInstance(ProfileManager profileManager,
      GetMovieVideoUrl getMovieVideoUrl, WatchedEpisodesManager watchedEpisodesManager) {
    // Builds directly from resolved values with no Provider in between.
    return new DetailViewModel(profileManager, getMovieVideoUrl, watchedEpisodesManager);
  }
}
