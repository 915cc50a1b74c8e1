/*
 * Dagger Factory that builds an AppUpdateManager by passing a Context from its provider to
 * CommonModule.provideAppUpdateManager. get() fetches the Context and delegates to the static
 * provideAppUpdateManager, which can also be called directly with any module and context.
 */
package com.example.dwkidsandroid.di;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideAppUpdateManagerFactory implements Factory<AppUpdateManager> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public CommonModule_ProvideAppUpdateManagerFactory(CommonModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateManager get() {
    // Nothing is cached here, so every call runs the module method again with whatever Context the
    // provider returns.
    return provideAppUpdateManager(module, contextProvider.get());
  }

  public static CommonModule_ProvideAppUpdateManagerFactory create(CommonModule module,
      Provider<Context> contextProvider) {
    return new CommonModule_ProvideAppUpdateManagerFactory(module, contextProvider);
  }

  public static AppUpdateManager provideAppUpdateManager(CommonModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateManager(context));
  }
}
