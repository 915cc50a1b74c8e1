/*
 * Serves as the application's injection base. The componentManager field holds a supplier that
 * assembles the singleton component, with the application as its context. onCreate pushes the
 * subclass's fields through that component, and the injected flag limits this to a single run.
 */
package com.example.dwkidsandroid;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The application's Hilt base: builds the app-wide component on first use and injects the
 * application's fields in onCreate, before the subclass body runs.
 */
public abstract class Hilt_ThisBaseApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerThisBaseApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ThisBaseApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are set before Application's own
    // onCreate runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before the cast and the inject call, so a later call never injects again,
      // even if the first attempt threw.
      injected = true;
      ((ThisBaseApplication_GeneratedInjector) generatedComponent()).injectThisBaseApplication(UnsafeCasts.<ThisBaseApplication>unsafeCast(this));
    }
  }
}
