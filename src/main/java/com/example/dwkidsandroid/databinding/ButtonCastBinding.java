/*
 * Wraps the button_cast layout, whose root view is a MediaRouteButton, so callers get that button
 * as a typed view. Both inflate overloads end in bind, which checks the view for null and casts
 * it.
 */
package com.example.dwkidsandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import com.example.dwkidsandroid.R;

public final class ButtonCastBinding implements ViewBinding {
  @NonNull
  private final MediaRouteButton rootView;

  private ButtonCastBinding(@NonNull MediaRouteButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MediaRouteButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonCastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false and the view is added afterwards so that root stays the
    // inflated button. With true, the inflater would return the parent instead. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.button_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonCastBinding bind(@NonNull View rootView) {
    // The cast below throws ClassCastException if the view is not a MediaRouteButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ButtonCastBinding((MediaRouteButton) rootView);
  }
}
