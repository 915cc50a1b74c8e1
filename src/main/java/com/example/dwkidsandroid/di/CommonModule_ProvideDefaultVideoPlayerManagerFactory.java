/*
 * Dagger Factory that builds a VideoPlayerManager from four inputs: a Context, a Task for the
 * CastContext, a VideoPlayerTimeListener and a CoroutineScope. get() pulls one value from each
 * provider and passes them, with the module, to the static provideDefaultVideoPlayerManager. That
 * static method then calls CommonModule.provideDefaultVideoPlayerManager and rejects a null
 * result.
 */
package com.example.dwkidsandroid.di;

import android.content.Context;

import com.example.dwkidsandroid.presentation.components.VideoPlayerManager;
import com.example.dwkidsandroid.presentation.components.VideoPlayerTimeListener;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.tasks.Task;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CommonModule_ProvideDefaultVideoPlayerManagerFactory implements Factory<VideoPlayerManager> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Task<CastContext>> castTaskProvider;

  private final Provider<VideoPlayerTimeListener> timeListenerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public CommonModule_ProvideDefaultVideoPlayerManagerFactory(CommonModule module,
      Provider<Context> contextProvider, Provider<Task<CastContext>> castTaskProvider,
      Provider<VideoPlayerTimeListener> timeListenerProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.castTaskProvider = castTaskProvider;
    this.timeListenerProvider = timeListenerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public VideoPlayerManager get() {
    // Java evaluates the arguments left to right, so the providers are asked in the order context,
    // cast task, time listener, scope. Each get() asks all four again and builds a new manager
    // through the module.
    return provideDefaultVideoPlayerManager(module, contextProvider.get(), castTaskProvider.get(), timeListenerProvider.get(), scopeProvider.get());
  }

  public static CommonModule_ProvideDefaultVideoPlayerManagerFactory create(CommonModule module,
      Provider<Context> contextProvider, Provider<Task<CastContext>> castTaskProvider,
      Provider<VideoPlayerTimeListener> timeListenerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new CommonModule_ProvideDefaultVideoPlayerManagerFactory(module, contextProvider, castTaskProvider, timeListenerProvider, scopeProvider);
  }

  public static VideoPlayerManager provideDefaultVideoPlayerManager(CommonModule instance,
      Context context, Task<CastContext> castTask, VideoPlayerTimeListener timeListener,
      CoroutineScope scope) {
    // checkNotNullFromProvides throws NullPointerException on a null manager, so callers of get()
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultVideoPlayerManager(context, castTask, timeListener, scope));
  }
}
