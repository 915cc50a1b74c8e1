/*
 * Dagger Factory that hands CommonModule a Context from its provider and returns the resulting
 * Task for a CastContext. get() and the static provideCastContextTask follow the same path, with
 * the static one taking its inputs directly.
 */
package com.example.dwkidsandroid.di;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.tasks.Task;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideCastContextTaskFactory implements Factory<Task<CastContext>> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public CommonModule_ProvideCastContextTaskFactory(CommonModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Task<CastContext> get() {
    // The value is a Task, not the CastContext itself, so consumers must wait for the task to
    // complete before using the context.
    return provideCastContextTask(module, contextProvider.get());
  }

  public static CommonModule_ProvideCastContextTaskFactory create(CommonModule module,
      Provider<Context> contextProvider) {
    return new CommonModule_ProvideCastContextTaskFactory(module, contextProvider);
  }

  public static Task<CastContext> provideCastContextTask(CommonModule instance, Context context) {
    // A null return from the module is turned into a NullPointerException here, not passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideCastContextTask(context));
  }
}
