/*
 * Holds the single place where a TabsFragment's factory field is written. injectMembers fetches a
 * ViewModelsFactory from the stored provider and calls injectFactory. The injectors for
 * QuranFragment and ReligiousMattersFragment call that same static method with their own
 * instances.
 */
package com.ixnolio.alhaj.fragments;

import com.ixnolio.alhaj.di.ViewModelsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabsFragment_MembersInjector implements MembersInjector<TabsFragment> {
  private final Provider<ViewModelsFactory> factoryProvider;

  public TabsFragment_MembersInjector(Provider<ViewModelsFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<TabsFragment> create(
      Provider<ViewModelsFactory> factoryProvider) {
    return new TabsFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(TabsFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Accepts any TabsFragment subtype, which lets the other injectors reuse it; the assignment is
   * unchecked.
   */
  public static void injectFactory(TabsFragment instance, ViewModelsFactory factory) {
    instance.factory = factory;
  }
}
