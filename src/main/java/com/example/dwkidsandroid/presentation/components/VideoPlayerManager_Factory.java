/*
 * Builds VideoPlayerManager objects from five providers: context, a cast context Task, a coroutine
 * scope, a time listener and a cast flag. get pulls one value from each provider, in constructor
 * order, and passes them to newInstance, which runs the constructor. Callers that already hold the
 * values can use newInstance directly and skip the providers. create is a static shortcut for the
 * constructor.
 */
package com.example.dwkidsandroid.presentation.components;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.tasks.Task;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class VideoPlayerManager_Factory implements Factory<VideoPlayerManager> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies a Task for the cast context rather than the context itself. The Task object is passed
   * on as is, with no waiting on it here.
   */
  private final Provider<Task<CastContext>> castContextTaskProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<VideoPlayerTimeListener> timeListenerProvider;

  /**
   * The boxed Boolean is unboxed when it reaches newInstance's boolean parameter. A null from this
   * provider therefore throws NullPointerException inside get.
   */
  private final Provider<Boolean> shouldAllowCastProvider;

  public VideoPlayerManager_Factory(Provider<Context> contextProvider,
      Provider<Task<CastContext>> castContextTaskProvider, Provider<CoroutineScope> scopeProvider,
      Provider<VideoPlayerTimeListener> timeListenerProvider,
      Provider<Boolean> shouldAllowCastProvider) {
    this.contextProvider = contextProvider;
    this.castContextTaskProvider = castContextTaskProvider;
    this.scopeProvider = scopeProvider;
    this.timeListenerProvider = timeListenerProvider;
    this.shouldAllowCastProvider = shouldAllowCastProvider;
  }

  @Override
  public VideoPlayerManager get() {
    // Each call builds a new VideoPlayerManager and calls every provider once, in this order:
    // context, cast task, scope, time listener, cast flag.
    return newInstance(contextProvider.get(), castContextTaskProvider.get(), scopeProvider.get(), timeListenerProvider.get(), shouldAllowCastProvider.get());
  }

  public static VideoPlayerManager_Factory create(Provider<Context> contextProvider,
      Provider<Task<CastContext>> castContextTaskProvider, Provider<CoroutineScope> scopeProvider,
      Provider<VideoPlayerTimeListener> timeListenerProvider,
      Provider<Boolean> shouldAllowCastProvider) {
    return new VideoPlayerManager_Factory(contextProvider, castContextTaskProvider, scopeProvider, timeListenerProvider, shouldAllowCastProvider);
  }

  public static VideoPlayerManager newInstance(Context context,
      Task<CastContext> castContextTask, CoroutineScope scope, VideoPlayerTimeListener timeListener,
      boolean shouldAllowCast) {
    return new VideoPlayerManager(context, castContextTask, scope, timeListener, shouldAllowCast);
  }
}
