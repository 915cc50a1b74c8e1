/*
 * Fills three fields of a MainActivity from providers. The constructor and create store one
 * provider per dependency. injectMembers then asks each provider for a value and hands it to the
 * matching static inject method, which writes that field directly. The static methods can also be
 * called on their own to set a single field without touching the others.
 */
package com.example.dwkidsandroid.presentation;

import com.example.dwkidsandroid.domain.analytics.AnalyticsManager;
import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.SubscriptionManager;
import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  public MainActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    return new MainActivity_MembersInjector(analyticsManagerProvider, subscriptionManagerProvider, appUpdateManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in a fixed order: analytics, then subscription, then app update. If any
    // provider throws, the method stops, and the fields after it stay unset.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectAppUpdateManager(instance, appUpdateManagerProvider.get());
  }

  public static void injectAnalyticsManager(MainActivity instance,
      AnalyticsManager analyticsManager) {
    // This is a plain field write with no null check. The target field must be non-private and
    // visible from this package.
    instance.analyticsManager = analyticsManager;
  }

  public static void injectSubscriptionManager(MainActivity instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectAppUpdateManager(MainActivity instance,
      AppUpdateManager appUpdateManager) {
    instance.appUpdateManager = appUpdateManager;
  }
}
