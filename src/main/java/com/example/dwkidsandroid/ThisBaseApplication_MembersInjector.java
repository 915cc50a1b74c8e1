/*
 * Writes a Timber.Tree into ThisBaseApplication's package-visible tree field. injectMembers pulls
 * a tree from the provider on each call and hands it to the static injectTree.
 */
package com.example.dwkidsandroid;

import dagger.MembersInjector;

import javax.inject.Provider;

import timber.log.Timber;

/**
 * Fills ThisBaseApplication's tree field after the application exists; the field stays unset
 * until injectMembers runs.
 */
public final class ThisBaseApplication_MembersInjector implements MembersInjector<ThisBaseApplication> {
  private final Provider<Timber.Tree> treeProvider;

  public ThisBaseApplication_MembersInjector(Provider<Timber.Tree> treeProvider) {
    this.treeProvider = treeProvider;
  }

  public static MembersInjector<ThisBaseApplication> create(Provider<Timber.Tree> treeProvider) {
    return new ThisBaseApplication_MembersInjector(treeProvider);
  }

  @Override
  public void injectMembers(ThisBaseApplication instance) {
    injectTree(instance, treeProvider.get());
  }

  /**
   * Plain field write with no null check; a second call replaces the tree already set.
   */
  public static void injectTree(ThisBaseApplication instance, Timber.Tree tree) {
    instance.tree = tree;
  }
}
