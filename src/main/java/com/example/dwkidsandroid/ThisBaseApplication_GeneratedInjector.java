package com.example.dwkidsandroid;

/**
 * Entry point through which ThisBaseApplication receives its injected fields.
 */
public interface ThisBaseApplication_GeneratedInjector {
  void injectThisBaseApplication(ThisBaseApplication thisBaseApplication);
}
