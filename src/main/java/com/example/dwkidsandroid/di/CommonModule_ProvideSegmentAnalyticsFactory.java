/*
 * Dagger Factory that builds a Segment Analytics client by handing a Context from its provider to
 * CommonModule.provideSegmentAnalytics. get() resolves the Context and delegates to the static
 * provideSegmentAnalytics.
 */
package com.example.dwkidsandroid.di;

import android.content.Context;

import com.segment.analytics.kotlin.core.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideSegmentAnalyticsFactory implements Factory<Analytics> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public CommonModule_ProvideSegmentAnalyticsFactory(CommonModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Analytics get() {
    // Every call asks the provider for a Context and runs the module method again. Nothing here
    // keeps a single client.
    return provideSegmentAnalytics(module, contextProvider.get());
  }

  public static CommonModule_ProvideSegmentAnalyticsFactory create(CommonModule module,
      Provider<Context> contextProvider) {
    return new CommonModule_ProvideSegmentAnalyticsFactory(module, contextProvider);
  }

  public static Analytics provideSegmentAnalytics(CommonModule instance, Context context) {
    // A null client from the module raises NullPointerException instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideSegmentAnalytics(context));
  }
}
