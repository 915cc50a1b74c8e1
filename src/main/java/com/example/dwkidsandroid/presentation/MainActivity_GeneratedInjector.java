/*
 * Declares the one method that fills a MainActivity's injected fields.
 */
package com.example.dwkidsandroid.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
