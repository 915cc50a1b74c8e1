/*
 * Builds VideoViewModel objects for Dagger from five providers: video URL lookup, related shows,
 * WatchedEpisodesManager, ProfileManager and VideoPlayerManager. The providers are stored at
 * construction and are read only in get(). get() passes their current values to newInstance() and
 * so builds a new view model on every call. create() wraps the constructor, and newInstance() is
 * the direct path for callers that already hold the five dependencies.
 */
package com.example.dwkidsandroid.presentation.screens.video;

import com.example.dwkidsandroid.domain.useCases.GetMovieVideoUrl;
import com.example.dwkidsandroid.domain.useCases.GetRelatedShows;
import com.example.dwkidsandroid.domain.useCases.ProfileManager;
import com.example.dwkidsandroid.domain.watchedepisode.WatchedEpisodesManager;
import com.example.dwkidsandroid.presentation.components.VideoPlayerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  private final Provider<GetMovieVideoUrl> getMovieVideoUrlProvider;

  private final Provider<GetRelatedShows> getRelatedShowsProvider;

  /**
   * Supplies the WatchedEpisodesManager that becomes the constructor's third argument.
   */
  private final Provider<WatchedEpisodesManager> saveWatchedEpisodeUseCaseProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<VideoPlayerManager> videoPlayerManagerProvider;

  public VideoViewModel_Factory(Provider<GetMovieVideoUrl> getMovieVideoUrlProvider,
      Provider<GetRelatedShows> getRelatedShowsProvider,
      Provider<WatchedEpisodesManager> saveWatchedEpisodeUseCaseProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<VideoPlayerManager> videoPlayerManagerProvider) {
    this.getMovieVideoUrlProvider = getMovieVideoUrlProvider;
    this.getRelatedShowsProvider = getRelatedShowsProvider;
    this.saveWatchedEpisodeUseCaseProvider = saveWatchedEpisodeUseCaseProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.videoPlayerManagerProvider = videoPlayerManagerProvider;
  }

  @Override
  public VideoViewModel get() {
    // The providers are read left to right in the constructor's parameter order. Any change to
    // that order or to the parameter count has to be mirrored here, in create() and in
    // newInstance().
    return newInstance(getMovieVideoUrlProvider.get(), getRelatedShowsProvider.get(), saveWatchedEpisodeUseCaseProvider.get(), profileManagerProvider.get(), videoPlayerManagerProvider.get());
  }

  public static VideoViewModel_Factory create(
      Provider<GetMovieVideoUrl> getMovieVideoUrlProvider,
      Provider<GetRelatedShows> getRelatedShowsProvider,
      Provider<WatchedEpisodesManager> saveWatchedEpisodeUseCaseProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<VideoPlayerManager> videoPlayerManagerProvider) {
    return new VideoViewModel_Factory(getMovieVideoUrlProvider, getRelatedShowsProvider, saveWatchedEpisodeUseCaseProvider, profileManagerProvider, videoPlayerManagerProvider);
  }

  /**
   * Performs no null checks and passes the arguments straight to the VideoViewModel constructor.
   */
  public static VideoViewModel newInstance(GetMovieVideoUrl getMovieVideoUrl,
      GetRelatedShows getRelatedShows, WatchedEpisodesManager saveWatchedEpisodeUseCase,
      ProfileManager profileManager, VideoPlayerManager videoPlayerManager) {
    return new VideoViewModel(getMovieVideoUrl, getRelatedShows, saveWatchedEpisodeUseCase, profileManager, videoPlayerManager);
  }
}
