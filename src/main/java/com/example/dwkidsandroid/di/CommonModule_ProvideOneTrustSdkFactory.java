/*
 * Dagger Factory that obtains an OTPublishersHeadlessSDK by passing a Context from its provider to
 * CommonModule.provideOneTrustSdk. get() resolves the Context and delegates to the static
 * provideOneTrustSdk, which can also be used directly with explicit arguments.
 */
package com.example.dwkidsandroid.di;

import android.content.Context;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideOneTrustSdkFactory implements Factory<OTPublishersHeadlessSDK> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public CommonModule_ProvideOneTrustSdkFactory(CommonModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OTPublishersHeadlessSDK get() {
    // The Context is resolved fresh on each call, and the module is invoked again each time.
    return provideOneTrustSdk(module, contextProvider.get());
  }

  public static CommonModule_ProvideOneTrustSdkFactory create(CommonModule module,
      Provider<Context> contextProvider) {
    return new CommonModule_ProvideOneTrustSdkFactory(module, contextProvider);
  }

  public static OTPublishersHeadlessSDK provideOneTrustSdk(CommonModule instance, Context context) {
    // Throws NullPointerException if the module returns null, so injection sites always receive a
    // non-null SDK object.
    return Preconditions.checkNotNullFromProvides(instance.provideOneTrustSdk(context));
  }
}
