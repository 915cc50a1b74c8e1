/*
 * Creates VideoPlayerTimeListener objects that need only a coroutine scope. get reads the scope
 * provider once per call and hands the scope to newInstance, which runs the constructor.
 */
package com.example.dwkidsandroid.presentation.components;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class VideoPlayerTimeListener_Factory implements Factory<VideoPlayerTimeListener> {
  private final Provider<CoroutineScope> scopeProvider;

  public VideoPlayerTimeListener_Factory(Provider<CoroutineScope> scopeProvider) {
    this.scopeProvider = scopeProvider;
  }

  @Override
  public VideoPlayerTimeListener get() {
    // A new listener is built on every call. Whether listeners share a scope depends on what the
    // scope provider returns.
    return newInstance(scopeProvider.get());
  }

  public static VideoPlayerTimeListener_Factory create(Provider<CoroutineScope> scopeProvider) {
    return new VideoPlayerTimeListener_Factory(scopeProvider);
  }

  public static VideoPlayerTimeListener newInstance(CoroutineScope scope) {
    return new VideoPlayerTimeListener(scope);
  }
}
