/*
 * Builds StringResourcesProvider objects for Dagger from a Context provider. The context is read
 * only when get() is called, and a new provider object is constructed each time. newInstance()
 * takes a Context directly.
 */
package com.example.dwkidsandroid.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringResourcesProvider_Factory implements Factory<StringResourcesProvider> {
  private final Provider<Context> contextProvider;

  public StringResourcesProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StringResourcesProvider get() {
    // Which Context arrives depends on how Context is bound in the graph, not on this class.
    return newInstance(contextProvider.get());
  }

  public static StringResourcesProvider_Factory create(Provider<Context> contextProvider) {
    return new StringResourcesProvider_Factory(contextProvider);
  }

  public static StringResourcesProvider newInstance(Context context) {
    return new StringResourcesProvider(context);
  }
}
